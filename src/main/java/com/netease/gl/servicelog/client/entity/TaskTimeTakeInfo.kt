/*
 * Holds how long one task took, with its task and square ids, and supplies a Gson TypeToken for
 * reading lists of it.
 */
package com.netease.gl.servicelog.client.entity

import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

data class TaskTimeTakeInfo (
        /**
         * 耗费时间
         */
        val timeTake:Int,
        /**
         * 任务id
         */
        val taskId:String?,
        val squareId:String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TaskTimeTakeInfo

        if (timeTake != other.timeTake) return false
        if (taskId != other.taskId) return false
        if (squareId != other.squareId) return false

        return true
    }

    /**
     * Mixes all three fields with multiplier 31, a null id counting as 0: timeTake 5 with both ids
     * null gives 5*31*31 = 4805.
     */
    override fun hashCode(): Int {
        var result = timeTake
        result = 31 * result + (taskId?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + timeTake + Util.d("") + taskId + Util.d("") + squareId + ""
    }


    companion object {
        /**
         * The anonymous subclass keeps the generic List type at runtime for Gson; LIST_TOKEN
         * returns this same instance each time.
         */
        private val listToken = object : TypeToken<List<TaskTimeTakeInfo>>() {}
        val LIST_TOKEN: TypeToken<List<TaskTimeTakeInfo>>
            get() = listToken
    }
}
