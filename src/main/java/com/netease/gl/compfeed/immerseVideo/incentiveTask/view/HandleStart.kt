/*
 * Seeds the guide bubble with the remaining guide time, runs the log callback and waits one
 * second. It then shows the bubble if some guide time has already been spent, or the start entry
 * otherwise.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.handleStart(task: IncentiveTaskData, guideView: IncentiveNewUserGuideView) {
    val totalGuideTime = (task.newUserGuideTaskStep * 1000).toLong()
    val localGuideTime = task.localGuideTime
    // For example, a step of 30 with localGuideTime 12000 gives 30000 − 12000 = 18000.
    guideView.updateBubble(totalGuideTime - localGuideTime)
    guideView.logUpdate.invoke()
    val showDelayTime = 1000L
    delay(showDelayTime)
    if (task.localGuideTime > 0) {
        // 更新泡泡
        guideView.showBubble()
    } else {
        // 刚开始引导，显示引导开始的入口
        guideView.showEntry()
    }
}
