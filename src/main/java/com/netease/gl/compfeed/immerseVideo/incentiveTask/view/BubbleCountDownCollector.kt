/*
 * Passes each emitted Long to the guide view's updateBubble, so it can serve as the receiver of
 * countDownFlow.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import kotlinx.coroutines.flow.FlowCollector

class BubbleCountDownCollector(
    private val guideView: IncentiveNewUserGuideView
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        guideView.updateBubble(value)
    }
}
