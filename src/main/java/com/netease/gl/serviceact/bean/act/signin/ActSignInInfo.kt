/*
 * Adapts a sign-in activity record to the DefaultTask contract, with source type SignIn. Only the
 * id, title, icon and completion come from the sign-in data; every other task field returns a
 * fixed zero, false or null.
 */
package com.netease.gl.serviceact.bean.act.signin

import com.netease.gl.serviceact.bean.act.immerse.DefaultTask
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType

data class ActSignInInfo(
    @JvmField val actId: String?,
    val asId: String?,
    var cycleDateIdx: Int,
    val cycleDateSpan: Int,
    val dayPrizes: List<DayPrize?>?,
    val endTime: String?,
    val extInfo: String?,
    val icon: String?,
    val showIndex: Int,
    var signInToday: Boolean,
    var checkBindingRole: Boolean = false,
    val startTime: String,
    val subtitle: String?,
    val title: String?
) : DefaultTask() {

    override fun getActId(): String? = actId

    /**
     * Value progress is disabled, so both counts are reported as zero.
     */
    override fun getTaskCompletedValues(): Int = 0

    override fun isShowValueProgress(): Boolean = false

    override fun getTaskTotalValues(): Int = 0

    override fun acquireRewardMineRoleLevel(): Int =
        0

    /**
     * The task id comes from asId, not actId.
     */
    override fun getTaskId(): String? = asId

    override fun getTaskTitle(): String? = title

    override fun getTaskDesc(): String? = null

    override fun getTaskRewardSuccessTip(): String? = null

    override fun getTaskIcon(): String? = icon

    override fun getTaskDoUrl(): String? = null

    override fun getTaskRewards(): List<IReward>? = null

    override fun isDayTask(): Boolean = false

    override fun isWeekTask(): Boolean = false

    override fun isMonthTask(): Boolean = false

    override fun canCompleteTomorrow(): Boolean = false

    /**
     * Complete only on exact equality: with a span of 7, an index of 7 is complete, while 6 or 8
     * is not.
     */
    override fun isTaskCompleted(): Boolean = cycleDateIdx == cycleDateSpan

    /**
     * Uses the same test as completion, so the two always agree.
     */
    override fun isTaskAcquired(): Boolean = cycleDateIdx == cycleDateSpan

    override fun getSourceType(): TaskSourceType = TaskSourceType.SignIn
}
