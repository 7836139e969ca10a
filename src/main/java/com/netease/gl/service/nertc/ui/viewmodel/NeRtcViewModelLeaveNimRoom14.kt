/*
 * Handles a cancel when leaving the voice room: it builds a CommandResponseBuilder, lets the
 * caller's function set it up and calls onCancel.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

/**
 * 通知结束语音房
 **/
class NeRtcViewModelLeaveNimRoom14 internal constructor(function: (CommandResponseBuilder) -> Unit) :
    () -> Unit {
    override fun invoke() {
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        // A cancel does not clear the cached member info in VoiceRoomCache.
        builder.onCancel()
    }

    private val function: (CommandResponseBuilder) -> Unit

    init {
        this.function = function
    }
}
