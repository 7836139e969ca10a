/*
 * Models a milestone task read from JSON with Gson and exposes it through the DefaultTask
 * interface so it can be handled like other task kinds. Progress comes from milestoneNodeList:
 * completed nodes form the done value and the list size is the total. Overall completion comes
 * from the isAllNodeCompleted flag instead, so the two can differ if the data does. Many task
 * properties are fixed to false, zero or null.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.google.gson.annotations.SerializedName

data class ActMilestoneInfo(
    /*
     * 活动id
     * */
    @SerializedName("actId") val activityId: String?,
    /*
     * 里程碑任务id
     * */
    @SerializedName("asId") val asId: String?,
    /*
     * 里程碑任务标题
     * */
    @SerializedName("title") val title: String?,
    /*
     * 副标题，作为描述
     * */
    @SerializedName("subTitle") val subTitle: String?,
    /*
     * 图标URL
     * */
    @SerializedName("icon") val icon: String?,
    /*
     * 任务类型
     * */
    @SerializedName("asType") val asType: Int?,
    /*
     * 顺序
     * */
    @SerializedName("order") val order: Int?,
    /*
     * 任务类型
     * */
    @SerializedName("type") val type: Int?,
    /*
     * 领取方式
     * */
    @SerializedName("prizeApplyType") val prizeApplyType: Int?,
    /*
     * 是否验证绑定角色
     * */
    @SerializedName("checkBindingRole") val checkBindingRole: Boolean = false,
    /*
     * 任务节点列表
     * */
    @SerializedName("milestoneNodeList") val milestoneNodeList: List<MilestoneNodeInfo>?,
    /*
     * 奖励列表
     * */
    @SerializedName("prizeList") val prizeList: List<MilestonePrizeInfo>?,
    /*
     * 当前里程碑是否全部完成
     * */
    @SerializedName("isAllNodeCompleted") var isAllNodeCompleted: Boolean = false,
    /*
     * 周期key
     * */
    @SerializedName("cycleKey") val cycleKey: String?,
) : DefaultTask() {

    /**
     * 当前节点
     */
    fun currentNodeInfo(): MilestoneNodeInfo? {
        // Scans in list order, so with nodes [done, done, open] this returns the third; it returns
        // null when every node is done or the list is null.
        return milestoneNodeList?.firstOrNull { !it.isCompleted }
    }

    /**
     * 最后一个以完成节点
     */
    fun lastNodeInfo(): MilestoneNodeInfo? {
        // Searches from the end, so with [done, open, done] it returns the third node.
        return milestoneNodeList?.findLast { it.isCompleted }
    }

    /**
     * 剩余节点数
     */
    fun leftNodeCount(): Int {
        // Equals getTaskTotalValues minus getTaskCompletedValues; a null list gives 0.
        return milestoneNodeList?.filter { !it.isCompleted }?.size ?: 0
    }

    override fun getSourceType(): TaskSourceType = TaskSourceType.MileStone

    override fun getActId(): String? = activityId

    override fun getTaskId(): String? = asId

    override fun isShowValueProgress(): Boolean = false

    override fun isDayTask(): Boolean = false

    override fun isWeekTask(): Boolean = false

    override fun isMonthTask(): Boolean = false

    override fun getTaskDoUrl(): String? = null

    override fun isTaskAcquired(): Boolean = false

    override fun canCompleteTomorrow(): Boolean = false

    /**
     * The cast is unchecked, so elements are only checked as IReward when they are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getTaskRewards(): List<IReward>? = prizeList as List<IReward>?

    override fun getTaskIcon(): String? = icon

    override fun getTaskRewardSuccessTip(): String? = null

    /**
     * Returns the stored flag rather than comparing the completed and total node counts.
     */
    override fun isTaskCompleted(): Boolean = isAllNodeCompleted

    override fun acquireRewardMineRoleLevel(): Int = 0

    override fun getTaskCompletedValues(): Int {
        return milestoneNodeList?.filter { it.isCompleted }?.size ?: 0
    }

    override fun getTaskTotalValues(): Int {
        return milestoneNodeList?.size ?: 0
    }

    override fun getTaskTitle(): String? = title

    override fun getTaskDesc(): String? = subTitle

}
