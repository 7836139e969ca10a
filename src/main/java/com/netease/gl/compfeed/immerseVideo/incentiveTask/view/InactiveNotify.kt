/*
 * Waits five seconds, then posts an inactive-notify bubble event on the event bus rather than
 * drawing anything, leaving display to subscribers of that event.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import com.netease.gl.compfeed.immerseVideo.incentiveTask.BubbleNotifyType
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import com.netease.gl.compfeed.immerseVideo.incentiveTask.event.ShowIncentiveTaskBubbleEvent
import com.netease.gl.glbase.util.EventbusUtil
import kotlinx.coroutines.delay

suspend fun IncentiveTaskEntryViewNormalV2.showInactiveNotify(task: IncentiveTaskData) {
    delay(5000)
    EventbusUtil.post(ShowIncentiveTaskBubbleEvent.Notify(task, BubbleNotifyType.InactiveNotify))
}
