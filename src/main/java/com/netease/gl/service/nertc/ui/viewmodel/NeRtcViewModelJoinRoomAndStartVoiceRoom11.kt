/*
 * Handles data from joining a room: it keeps the room member from a join reply on the view model,
 * then passes the reply to onGetData on a builder set up by the caller.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.proto.VoiceRoomJoinProto
import com.netease.gl.servicenet.proto.GLBaseProto

/**
 * 记录待加入房间的成员信息并回调数据
 **/
class NeRtcViewModelJoinRoomAndStartVoiceRoom11 internal constructor(
    viewModel: NeRtcViewModel,
    function: (CommandResponseBuilder) -> Unit
) : (GLBaseProto) -> Unit {
    override fun invoke(baseProto: GLBaseProto) {
        // Only a VoiceRoomJoinProto carries a room member; other protos still reach onGetData but
        // leave the stored member unchanged.
        if (baseProto is VoiceRoomJoinProto) {
            viewModel.voiceRoomMemberForJoinRoom = baseProto.roomMember
        }
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onGetData(baseProto)
    }

    private val function: (CommandResponseBuilder) -> Unit
    private val viewModel: NeRtcViewModel

    /**
     * Both fields are assigned from the constructor arguments here.
     */
    init {
        this.viewModel = viewModel
        this.function = function
    }
}
