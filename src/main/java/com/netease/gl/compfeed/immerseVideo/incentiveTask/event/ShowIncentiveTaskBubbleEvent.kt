package com.netease.gl.compfeed.immerseVideo.incentiveTask.event

import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData

/**
 * 显示气泡事件
 */
class ShowIncentiveTaskBubbleEvent {
    /**
     * 展示转圈结束气泡事件
     * @param task IncentiveTaskData
     */
    class CirclingEnd(val task: IncentiveTaskData?)

    /**
     * 展示计时结束气泡事件
     * @param task IncentiveTaskData
     */
    class TimingEnd(val task: IncentiveTaskData?)

    /**
     * 展示计时开始前气泡事件
     */
    class TimingWelcome(val task: IncentiveTaskData?)

    /**
     * 展示计数开始前气泡事件
     * @param task IncentiveTaskData
     */
    class CountingWelcome(val task: IncentiveTaskData?)

    /**
     * 展示特定场景的气泡
     * @param type BubbleNotifyType
     * @param task IncentiveTaskData
     */
    class Notify(val task: IncentiveTaskData?, val type: BubbleNotifyType)
}
