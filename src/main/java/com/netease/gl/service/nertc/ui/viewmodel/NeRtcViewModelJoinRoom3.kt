package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.GetVoiceRoomNimTokenProto
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import lf.a_2
import yb.l_2

/**
 * 查询加入语音房间所需token
 **/
class NeRtcViewModelJoinRoom3<T, R> internal constructor(private val nimChannelName: String) :
    l_2<VoiceRoomGetByUserProto, a_2<out GetVoiceRoomNimTokenProto>> {
    override fun apply(proto: VoiceRoomGetByUserProto): a_2<out GetVoiceRoomNimTokenProto> {
        return VoiceRoomRepoHelper.voiceRoomRepo().getVoiceRoomNimToken(nimChannelName)
    }
}
