package com.netease.gl.compfeed.immerseVideo.incentiveTask

/**
 * 任务状态发生变化时的监听
 */
interface TaskListener {
    /**
     * 旧版任务：正计时状态改变事件监听
     * @param taskData 任务展示页面数据
     */
    fun onCountingTimingStateChanged(taskData: IncentiveTaskData?) {
        /* no-op */
    }

    /**
     * 旧版任务：转圈圈状态改变事件监听
     * @param taskData 任务展示页面数据
     */
    fun onCirclingStateChanged(taskData: IncentiveTaskData?) {
        /* no-op */
    }

    /**
     * 旧版任务：新人引导状态改变事件监听
     * @param taskData 任务展示页面数据
     */
    fun onNewUserGuideStateChanged(taskData: IncentiveTaskData?) {
        /* no-op */
    }

    /**
     * 新版任务：播放过程中更新正常显示文案
     * @param taskData 任务展示页面数据
     */
    fun updateNormalText(taskData: IncentiveTaskData?) {
        /* no-op */
    }

    /**
     * 新版任务：播放过程中更新倒计时文案
     * @param taskData 任务详情
     * @param millis 剩余时间
     */
    fun updateTimingCountDown(taskData: IncentiveTaskData?, millis: Long) {
        /* no-op */
    }

    /**
     * 新版任务：播放过程中更新正常奖励数值
     * @param taskData 任务详情
     * @param amount 奖励数值
     */
    fun update30TimingAmount(taskData: IncentiveTaskData?, amount: Int) {
        /* no-op */
    }

    /**
     * 新版任务：播放状态改变事件
     * @param taskData 任务详情
     * @param oldState 上一个状态
     * @param newState 当前状态
     */
    fun onIncentive30StateChanged(
        taskData: IncentiveTaskData?,
        oldState: Incentive30TaskState,
        newState: Incentive30TaskState
    ) {
        /* no-op */
    }

    /**
     * 收到点击入口按钮后的处理
     * @param taskData 任务展示页面数据
     * @param amount 奖励数值
     * @param showNextTip 是否显示下一个提示
     * @param isCirclingReward 是否是转圈圈的任务奖励
     */
    fun onApplyRewards(
        taskData: IncentiveTaskData?,
        amount: Int,
        showNextTip: Boolean,
        isCirclingReward: Boolean
    ) {
        /* no-op */
    }

    /**
     * 收到点击入口按钮后的处理（新版）
     * @param taskData 任务展示页面数据
     * @param amount 奖励数值
     * @param taskType 奖励的类型
     */
    fun on30ApplyRewards(
        taskData: IncentiveTaskData?,
        amount: Int,
        taskType: Incentive30TaskType
    ) {
        /* no-op */
    }

    /**
     * 需要显示气泡窗
     */
    fun showBubble(
        taskData: IncentiveTaskData?,
        type: BubbleNotifyType,
        title: String?,
        content: String?
    ) {
        /* no-op */
    }
}
