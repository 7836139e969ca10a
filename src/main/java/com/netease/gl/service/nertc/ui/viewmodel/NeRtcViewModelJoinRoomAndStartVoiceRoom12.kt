/*
 * Handles a cancel in the join-and-enter flow: it reports onCancel through a builder set up by the
 * caller, drops the pending room member and hides loading.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder

/**
 * 取消时清除待加入房间的成员信息并隐藏加载
 **/
class NeRtcViewModelJoinRoomAndStartVoiceRoom12 internal constructor(
    private val function: (CommandResponseBuilder) -> Unit,
    private val viewModel: NeRtcViewModel
) : () -> Unit {
    override fun invoke() {
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onCancel()
        // Clearing the member stops a later success callback from opening a room for the cancelled
        // join.
        viewModel.voiceRoomMemberForJoinRoom = null
        viewModel.hideLoading()
    }
}
