/*
 * Chains a member lookup into a room detail load: it stores the member on the shared wrapper and
 * returns the view model's detail stream for the fixed channel id.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.model.VoiceRoomDetail
import com.netease.gl.service.nertc.proto.model.VoiceRoomInfoWrapper
import com.netease.gl.servicenertc.proto.model.VoiceRoomMember

import io.reactivex.ObservableSource

import io.reactivex.functions.Function

class LoadRoomDetailMemberMapper<T, R>(private val roomInfoWrapper: VoiceRoomInfoWrapper,
                                       private val viewModel: NeRtcViewModel,
                                       private val channelId: String?): Function<VoiceRoomMember, ObservableSource<out VoiceRoomDetail>> {

    override fun apply(voiceRoomMember: VoiceRoomMember): ObservableSource<out VoiceRoomDetail> {
        // The member is set before the load starts, so the wrapper already holds it when the
        // detail arrives.
        roomInfoWrapper.voiceRoomMember = voiceRoomMember
        return viewModel.loadRoomDetail(channelId, false)
    }
}
