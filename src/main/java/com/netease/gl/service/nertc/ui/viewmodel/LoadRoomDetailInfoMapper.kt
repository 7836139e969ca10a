/*
 * Copies the loaded detail's room into the wrapper given at construction and returns that same
 * wrapper, so each emission changes and re-emits one shared object.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.model.VoiceRoomDetail
import com.netease.gl.service.nertc.proto.model.VoiceRoomInfoWrapper

import io.reactivex.functions.Function

class LoadRoomDetailInfoMapper<T, R>(private val roomInfoWrapper: VoiceRoomInfoWrapper): Function<VoiceRoomDetail, VoiceRoomInfoWrapper> {

    override fun apply(voiceRoomDetail: VoiceRoomDetail): VoiceRoomInfoWrapper {
        roomInfoWrapper.voiceRoomInfo = voiceRoomDetail.room
        return roomInfoWrapper
    }
}
