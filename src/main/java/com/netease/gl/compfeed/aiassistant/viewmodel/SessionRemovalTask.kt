/*
 * Runnable that, when run, removes itself from the view model's segmentMockRunnables and then
 * dispatches a mock event for the event's session id.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.debug.HomeTabFactory

class SessionRemovalTask(
    private val viewModel: AiChatViewModel,
    private val event: HomeTabFactory.Event,
) : Runnable {
    override fun run() {
        viewModel.segmentMockRunnables.remove(this)
        viewModel.chatManager.dispatchMockEvent(event.sessionId)
    }
}
