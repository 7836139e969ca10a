/*
 * Handles failure in the join-and-enter flow: it hides loading, reports the error through onFail
 * on a builder set up by the caller, and clears the pending room member.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.exception.DialogException
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

/**
 * 失败时隐藏加载并回调失败
 **/
class NeRtcViewModelJoinRoomAndStartVoiceRoom14 internal constructor(
    private val viewModel: NeRtcViewModel,
    private val function: (CommandResponseBuilder) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Any exception from hiding loading is swallowed, so the failure is still reported.
        try {
            viewModel.hideLoading()
            val dialogException = e is DialogException
        } catch (exception: Exception) {
        }
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onFail(e)
        // Clearing the member keeps a later success callback from opening a room for this failed
        // join.
        viewModel.voiceRoomMemberForJoinRoom = null
    }
}
