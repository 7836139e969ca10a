/*
 * The second step of the join chain checks the token reply and, when it succeeded, asks the voice
 * room repository to join the channel with that token. A failed reply becomes a
 * GetVoiceRoomNimTokenException, which ends the Single with an error.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.netease.gl.service.nertc.exception.GetVoiceRoomNimTokenException
import com.netease.gl.service.nertc.proto.GetVoiceRoomNimTokenProto
import com.netease.gl.service.nertc.proto.VoiceRoomJoinProto
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * 根据所加入语音房间token成功信息，加入语音房间
 **/
class NeRtcViewModelJoinRoom4 internal constructor(
    private val channelId: String,
    private val inviterUid: String?,
    private val viewModel: NeRtcViewModel
) : Function<GetVoiceRoomNimTokenProto, SingleSource<out VoiceRoomJoinProto>> {
    @Throws(GetVoiceRoomNimTokenException::class)
    override fun apply(getVoiceRoomNimTokenProto: GetVoiceRoomNimTokenProto): SingleSource<out VoiceRoomJoinProto> {
        if (!getVoiceRoomNimTokenProto.isSuccess) {
            // Throwing here sends the reply's result down the chain as onError, so no join request
            // is made.
            throw GetVoiceRoomNimTokenException(getVoiceRoomNimTokenProto.result)
        } else {
            return VoiceRoomRepoHelper.voiceRoomRepo().joinVoiceRoom(
                channelId,
                inviterUid,
                viewModel.nimUser?.nimUid ?: 0L,
                getVoiceRoomNimTokenProto.token
            )
        }
    }
}
