/*
 * Describes one drink activity, read from JSON by Gson, and presents it as a task through the
 * DefaultTask overrides. Progress comes from the nodes list, where each node has a completedStatus
 * and an applyStatus. currentDoingNode picks the node the user is on, and getTaskState, nextNode,
 * isCurNodeTaskAcquire and isNormalState all build on that choice. Only actId and checkBindingRole
 * can be changed after construction.
 */
package com.netease.gl.serviceact.bean.act.drink

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceact.bean.act.immerse.DefaultTask
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType
import com.netease.gl.serviceact.bean.act.immerse.TaskState
import com.netease.xcrash.Util

/**
 * asId:每日饮料流程活动id
 * checkBindingRole:是否需要大区角色已绑定
 * commonFeedsId:绑定的视频流ID
 * ext:扩展字段
 * floatIcon:悬浮Icon
 * floatTitle:悬浮名称
 * icon:icon
 * title:活动名
 * subTitle:活动描述
 * showIndex:饮料流程排序
 * nodes:自然天列表
 * prizes:奖品集合
 */
data class ActDrinkInfo(
    @JvmField
    var actId: String?,
    val asId: String?,
    var checkBindingRole: Boolean = false,
    val commonFeedsId: String?,
    val ext: JsonObject? = null,
    val floatIcon: String?,
    val floatTitle: String?,
    val icon: String?,
    val title: String?,
    val subTitle: String?,
    val showIndex: Int,
    val nodes: List<DrinkNodeInfo>?,
    val prizes: List<DrinkPrizeInfo>?,
    @SerializedName("vipMaterial")
    val vipMaterial: ActDrinkVipMaterial?
) :
    DefaultTask() {
    companion object {
        /**
         * Keeps the generic List<ActDrinkInfo> type so Gson can read a JSON array into typed
         * elements.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<ActDrinkInfo>> =
            object : TypeToken<List<ActDrinkInfo>>() {}
    }

    override fun getActId(): String? {
        return actId
    }

    override fun getTaskRewardSuccessTip(): String? {
        return null
    }

    override fun acquireRewardMineRoleLevel(): Int {
        return 0
    }

    override fun canCompleteTomorrow(): Boolean {
        return false
    }

    override fun getSourceType(): TaskSourceType {
        return TaskSourceType.Drink
    }

    override fun getTaskDesc(): String? {
        return subTitle
    }

    override fun getTaskDoUrl(): String? {
        return null
    }

    override fun getTaskIcon(): String? {
        return icon
    }

    override fun getTaskId(): String? {
        return asId
    }

    override fun getTaskOrder(): Int {
        // Turns the 1-based showIndex into a 0-based order, so showIndex 1 gives 0.
        return showIndex - 1
    }

    override fun getTaskRewards(): List<IReward>? {
        return prizes
    }

    override fun getTaskState(): TaskState {
        // All nodes completed and applied gives Completed. Otherwise, a current node that is
        // completed but not applied gives RewardAvailable, and anything else gives Started. An
        // empty node list passes both checks and yields Completed.
        return if (isTaskCompleted() && isTaskAcquired()) {
            TaskState.Completed
        } else {
            if (isCurNodeTaskAcquire()) TaskState.RewardAvailable else TaskState.Started
        }
    }

    override fun getTaskTitle(): String? = title

    override fun isDayTask(): Boolean
         = false

    override fun isDrinkTask(): Boolean
         = true

    override fun isMonthTask(): Boolean
         = false

    override fun isWeekTask(): Boolean
         = false

    override fun getTaskTotalValues(): Int {
        var totalSize = 0
        nodes?.apply {
            totalSize = this.size
        }
        return totalSize
    }

    override fun getTaskCompletedValues(): Int {
        // A completed node counts only when its requireValue is above 0, while an applied node
        // always counts. For example, a completed, unapplied node with requireValue 0 adds
        // nothing.
        var countCompletedult = 0
        nodes?.apply {
            this.forEach {
                //已完成且条件大于0，或已领取的节点计入完成数
                if ((it.completedStatus == DrinkNodeInfo.COMPLETED
                            && it.requireValue > 0) || it.applyStatus == DrinkNodeInfo.APPLIED
                ) {
                    countCompletedult++
                }
            }
        }
        return countCompletedult
    }

    val currentDoingNode: DrinkNodeInfo?
        get() {
            // Scans in list order and returns the first node that is either not completed or
            // completed but not applied. For example, with nodes [applied, completed-unapplied,
            // uncompleted] it returns the second one. Nodes with any other completedStatus are
            // skipped. If nothing matches, the last node is returned, and the result is null when
            // nodes is null or empty.
            nodes?.forEach { item ->
                when (item.completedStatus) {
                    DrinkNodeInfo.UN_COMPLETED -> return item
                    DrinkNodeInfo.COMPLETED -> {
                        if (item.applyStatus == DrinkNodeInfo.UN_APPLIED) {
                            return item
                        }
                    }

                    else -> {}
                }
            }
            //异常兼容
            return nodes?.lastOrNull()
        }

    val nextNode: DrinkNodeInfo?
        get() {
            // Matches on the order field rather than list position, so nodes with a gap in order
            // give null.
            val current = currentDoingNode?.order ?: return null
            this.getNodeList()?.forEach {
                if (it.order == (current + 1)) {
                    return it
                }
            }
            return null
        }

    fun isBindVideoStream(): Boolean {
        return commonFeedsId.isNullOrEmpty().not()
    }

    fun getNodeList(): List<DrinkNodeInfo>? = nodes

    override fun isShowValueProgress(): Boolean {
        // Both a null and an empty node list give false.
        return nodes?.isNotEmpty() ?: false
    }

    fun isCurNodeTaskAcquire(): Boolean {
        // Each read of currentDoingNode repeats the full scan over the nodes.
        return this.currentDoingNode?.applyStatus == DrinkNodeInfo.UN_APPLIED
                && this.currentDoingNode?.completedStatus == DrinkNodeInfo.COMPLETED
    }

    override fun isTaskAcquired(): Boolean {
        // Counts the nodes whose applyStatus is APPLIED.
        var hasNotAcquired = 0
        nodes?.let {
            it.forEach {
                item -> if (item.applyStatus == DrinkNodeInfo.APPLIED) hasNotAcquired++
            }
        }
        // A null node list compares 0 with null and gives false, while an empty list gives true.
        return hasNotAcquired == this.nodes?.size
    }

    override fun isTaskCompleted(): Boolean {
        var countCompleted = 0
        nodes?.apply {
            this.forEach {
                if (it.completedStatus == DrinkNodeInfo.COMPLETED) {
                    countCompleted++
                }
            }
        }
        // Follows the same null and empty rules as isTaskAcquired.
        return countCompleted == nodes?.size
    }

    fun isNormalState(): Boolean {
        // True only when the very first node is the current one, is completed but unapplied, and
        // has requireValue 0.
        return this.currentDoingNode != null
                && nodes?.firstOrNull() == this.currentDoingNode
                && this.currentDoingNode?.applyStatus == DrinkNodeInfo.UN_APPLIED
                && this.currentDoingNode?.completedStatus == DrinkNodeInfo.COMPLETED
                && this.currentDoingNode?.requireValue == 0
    }

    override fun toString(): String {
        // Joins every constructor field in declaration order, placing a Util.d result between each
        // pair and ending with ")".
        return Util.d("") + actId + Util.d("") + asId +
                Util.d("") + checkBindingRole + Util.d("") +
                commonFeedsId + Util.d("") + ext + Util.d("") + floatIcon +
                Util.d("") + floatTitle + Util.d("") + icon +
                Util.d("") + title + Util.d("") + subTitle +
                Util.d("") + showIndex + Util.d("") + nodes + Util.d("") +
                prizes + Util.d("") + vipMaterial + ")"
    }

}
