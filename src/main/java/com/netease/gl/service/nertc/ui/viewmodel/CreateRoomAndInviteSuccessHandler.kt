/*
 * Handles success of the create-and-invite command: it sends the invitation to inviteeUids for the
 * room held by the view model's nimUser, then replays the success on a new builder filled by the
 * caller's function.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.repo.VoiceRoomRepoHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import kotlin.jvm.internal.Lambda

internal class CreateRoomAndInviteSuccessHandler(
    val viewModel: NeRtcViewModel,
    val inviteeUids: List<String>,
    val function: (handlerBuilder: CommandResponseBuilder) -> Unit
) : Lambda<Unit>(1), (VoiceCommandEntity) -> Unit {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(entity: VoiceCommandEntity) {
        /**
         * 1. 通知ui侧
         * 2. 发起邀请
         */
        VoiceRoomRepoHelper.voiceRoomRepo().invite(viewModel.nimUser?.room?.roomId, inviteeUids)
        // invite() has already returned before the caller's onSuccess runs. When nimUser or its
        // room is null, the room id passed to invite is null.
        val handlerBuilder = CommandResponseBuilder()
        function.invoke(handlerBuilder)
        handlerBuilder.onSuccess(entity)
    }
}
