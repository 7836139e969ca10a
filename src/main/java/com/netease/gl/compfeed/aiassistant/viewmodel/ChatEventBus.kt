package com.netease.gl.compfeed.aiassistant.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Global event bus for chat send status changes.
 */
object ChatEventBus {
    private val _events = MutableSharedFlow<AiChatSendStatusEvent>(
        extraBufferCapacity = 32
    )
    /**
     * There is no replay, so collectors see only events emitted after they subscribe.
     */
    val events: SharedFlow<AiChatSendStatusEvent> = _events.asSharedFlow()

    /**
     * Emit a send status event.
     */
    fun emit(event: AiChatSendStatusEvent) {
        // Never suspends. The event is dropped once 32 are buffered, or when nobody is collecting.
        _events.tryEmit(event)
    }
}
