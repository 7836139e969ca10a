/*
 * Suspends for three seconds, then posts a TimingEnd bubble event carrying the given task data.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent
import com.netease.gl.glbase.util.EventbusUtil
import kotlinx.coroutines.delay

/**
 * 定倒计结束通知
 */
internal suspend fun notifyTimingEndAfterDelay(data: IncentiveTaskData) {
    // If the coroutine is cancelled during this wait, the event is never posted.
    delay(3000)
    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.TimingEnd(data))
}
