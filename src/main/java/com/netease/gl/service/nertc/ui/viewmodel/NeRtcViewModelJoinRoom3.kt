/*
 * Turns the user's looked-up voice room into a request for the room's token, as one flat-map step
 * of an RxJava join chain. The token request depends only on the channel name given at
 * construction.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.GetVoiceRoomNimTokenProto
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * 查询加入语音房间所需token
 **/
class NeRtcViewModelJoinRoom3<T, R> internal constructor(private val nimChannelName: String) :
    Function<VoiceRoomGetByUserProto, SingleSource<out GetVoiceRoomNimTokenProto>> {
    override fun apply(proto: VoiceRoomGetByUserProto): SingleSource<out GetVoiceRoomNimTokenProto> {
        // The channel name is fixed when the step is built, so every lookup result maps to the
        // same token request.
        return VoiceRoomRepoHelper.voiceRoomRepo().getVoiceRoomNimToken(nimChannelName)
    }
}
