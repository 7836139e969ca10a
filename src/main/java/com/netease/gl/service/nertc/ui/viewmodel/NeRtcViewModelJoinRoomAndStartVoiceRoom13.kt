/*
 * Handles success in the join-and-enter flow: it hides loading and opens VoiceRoomActivity for the
 * member the join step stored on the view model. It then reports onSuccess with the command entity
 * and clears that member.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.ui.activity.VoiceRoomActivity
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity

/**
 * 成功后进入待加入的语音房间
 **/
class NeRtcViewModelJoinRoomAndStartVoiceRoom13 internal constructor(
    private val viewModel: NeRtcViewModel,
    private val function: (CommandResponseBuilder) -> Unit,
    private val context: Activity
) : (VoiceCommandEntity) -> Unit {
    override fun invoke(commandEntity: VoiceCommandEntity) {
        viewModel.hideLoading()
        val voiceRoomMember = viewModel.voiceRoomMemberForJoinRoom
        // When no member was stored, such as after a cancel or failure, no room is opened but
        // onSuccess is still reported.
        if (voiceRoomMember != null) {
            //存在待加入房间的成员信息时进入语音房间
            try {
                VoiceRoomActivity.start(context, voiceRoomMember)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val builder = CommandResponseBuilder()
        function.invoke(builder)
        builder.onSuccess(commandEntity)
        // Because the member is cleared, the next join must store a fresh one before a room can be
        // opened.
        viewModel.voiceRoomMemberForJoinRoom = null
    }
}
