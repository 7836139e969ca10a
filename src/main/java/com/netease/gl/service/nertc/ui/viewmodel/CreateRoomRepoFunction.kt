/*
 * Maps a room lookup result, which it does not read, to the repository's createVoiceRoom request
 * using the captured name, type, square id and theme.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.proto.CreateVoiceRoomProto
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class CreateRoomRepoFunction<T, R>(
    private val roomName: String,
    private val viewModel: NeRtcViewModel,
    private val roomType: String,
    private val squareId: String,
    private val theme: String
) : Function<VoiceRoomGetByUserProto, SingleSource<out CreateVoiceRoomProto>> {
    override fun apply(throwable: VoiceRoomGetByUserProto): SingleSource<out CreateVoiceRoomProto> {
        // If the view model has no nimUser, 0L is sent as the uid.
        return VoiceRoomRepoHelper.voiceRoomRepo().createVoiceRoom(
            roomName, viewModel.nimUser?.nimUid ?: 0L, roomType, squareId, theme
        )
    }
}
