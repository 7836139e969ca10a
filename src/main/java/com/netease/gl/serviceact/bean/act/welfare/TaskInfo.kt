/*
 * Carries a task's month and week progress counts and its type, all nullable, with value equality,
 * a hash consistent with it and a labelled text form; the companion holds named type values.
 */
package com.netease.gl.serviceact.bean.act.welfare

import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

data class TaskInfo(
    val month: Int?,
    val monthCompletedDay: Int?,
    val monthRemainDay: Int?,
    val monthTotalDay: Int?,
    val type: String?,
    val weekCompletedNum: String?

) {

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other !is TaskInfo) false
        else month == other.month &&
            monthCompletedDay == other.monthCompletedDay &&
            monthRemainDay == other.monthRemainDay &&
            monthTotalDay == other.monthTotalDay &&
            type == other.type &&
            weekCompletedNum == other.weekCompletedNum

    /**
     * Uses the same 31-fold over six fields, with null counting as 0; for example, month=1 with
     * the rest null gives 31^5 = 28629151.
     */
    override fun hashCode(): Int =
        31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            month?.hashCode() ?: 0
                            ) + (monthCompletedDay?.hashCode() ?: 0)
                        ) + (monthRemainDay?.hashCode() ?: 0)
                    ) + (monthTotalDay?.hashCode() ?: 0)
                ) + (type?.hashCode() ?: 0)
            ) + (weekCompletedNum?.hashCode() ?: 0)

    override fun toString(): String {
        return Util.d("") + month + Util.d("") + monthCompletedDay +
            Util.d("") + monthRemainDay + Util.d("") + monthTotalDay +
            Util.d("") + type + Util.d("") + weekCompletedNum + ")"
    }

    /**
     * Each constant is computed once, when the companion object is first initialized, by passing
     * its literal through StringDecrept.de.
     */
    companion object  {
        val TASK_TYPE_START_GOD: String = StringDecrept.de("")
        val TASK_TYPE_START_GAME: String = StringDecrept.de("")
        val TASK_TYPE_UNKNOWN: String = StringDecrept.de("")
    }
}
