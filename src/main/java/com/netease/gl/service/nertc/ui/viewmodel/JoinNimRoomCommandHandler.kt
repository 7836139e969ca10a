/*
 * Wires all four outcomes of a NIM room-join command (success, failure, cancel and data) to
 * handler objects. Each handler replays the caller's configuration function onto a new builder and
 * forwards its event there.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

internal class JoinNimRoomCommandHandler(private val function: ((CommandResponseBuilder) -> Unit)) :
    (CommandResponseBuilder) -> Unit {
    override fun invoke(builder: CommandResponseBuilder) {
        builder.onSuccess(JoinNimRoomSuccessHandler(function))
        builder.onFail(JoinNimRoomFailHandler(function))
        builder.onCancel(JoinNimRoomCancelHandler(function))
        builder.onGetData(JoinNimRoomDataHandler(function))
    }
}
