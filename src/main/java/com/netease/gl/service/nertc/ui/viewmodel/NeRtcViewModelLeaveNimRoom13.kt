/*
 * Handles data when leaving the voice room: it passes each received proto unchanged to onGetData
 * on a builder set up by the caller. Unlike the success and failure callbacks, it leaves
 * VoiceRoomCache untouched.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.servicenet.proto.GLBaseProto

/**
 * 通知结束语音房
 **/
class NeRtcViewModelLeaveNimRoom13 internal constructor(function: (CommandResponseBuilder) -> Unit) :
    (GLBaseProto) -> Unit {
    override fun invoke(baseProto: GLBaseProto) {
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onGetData(baseProto)
    }

    private val function: (CommandResponseBuilder) -> Unit

    init {
        this.function = function
    }
}
