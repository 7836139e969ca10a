/*
 * Holds one node of a drink task and tracks whether it is finished. isCompleted compares
 * completedStatus with the COMPLETED constant, and setComplete writes that same constant into the
 * mutable field, so the two always agree.
 */
package com.netease.gl.serviceact.bean.act.drink

import com.netease.xcrash.StringDecrept

data class DrinkNodeInfo(
        val applyStatus: String?,
        val applyTime: Long,
        var completedStatus: String?,  // 是否完成该节点
        var completedValue: Int,  // 完成任务的值
        val nodeIcon: String?,  // 节点icon地址
        val nodeAntiIcon: String?,//答题节点反面icon
        val nodeId: String?,  // 节点标识
        val order: Int?,  // 节点顺序/位置
        val prizeIdList: List<String>?,  // 候选奖品id列表
        val requireValue: Int,  // 完成任务需要达到的值
        val rewardIcon: String?,  // 奖励icon地址
        val rewardName: String?,  // 奖励名称
        val taskDate: String?,  // 任务对应到日的日期
        val title: String?  // 答题题目
) {
    companion object {
        /**
         * These status strings are produced by StringDecrept.de when the companion initializes,
         * and every check against them is plain string equality.
         */
        val UN_COMPLETED = StringDecrept.de("")
        val COMPLETED = StringDecrept.de("")

        val UN_APPLIED = StringDecrept.de("")
        val APPLIED = StringDecrept.de("")
    }

    /**
     * Only the status string is consulted; completedValue and requireValue play no part here.
     */
    fun isCompleted() = completedStatus == COMPLETED

    fun setComplete() {
        completedStatus = COMPLETED
    }
}
