/*
 * Suspends the calling coroutine for five seconds, then posts an InactiveNotify bubble event
 * carrying the given task data.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent
import com.netease.gl.glbase.util.EventbusUtil
import kotlinx.coroutines.delay

/**
 * 操作无激励通知
 */
internal suspend fun notifyInactiveAfterDelay(data: IncentiveTaskData) {
    // If the coroutine is cancelled during this wait, nothing is posted.
    delay(5000)
    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.Notify(data, BubbleNotifyType.InactiveNotify))
}
