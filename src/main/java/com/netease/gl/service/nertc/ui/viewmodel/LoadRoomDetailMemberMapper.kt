package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.model.VoiceRoomDetail
import com.netease.gl.service.nertc.proto.model.VoiceRoomInfoWrapper
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember

import vb.n_2

import yb.l_2

class LoadRoomDetailMemberMapper<T, R>(private val roomInfoWrapper: VoiceRoomInfoWrapper,
                                       private val viewModel: NeRtcViewModel,
                                       private val channelId: String): l_2<VoiceRoomMember, n_2<out VoiceRoomDetail>> {

    override fun apply(voiceRoomMember: VoiceRoomMember): n_2<out VoiceRoomDetail> {
        roomInfoWrapper.voiceRoomMember = voiceRoomMember
        return viewModel.loadRoomDetail(channelId, false)
    }
}
