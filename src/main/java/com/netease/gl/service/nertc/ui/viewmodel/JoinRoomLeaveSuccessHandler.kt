/*
 * Success callback for leaving a room that continues the switch: it calls joinRoom with the
 * channel, NIM channel name, inviter, activity, result and response configuration it was built
 * with.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity

import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity

internal class JoinRoomLeaveSuccessHandler(
    private val viewModel: NeRtcViewModel,
    private val channelId: String, private val nimChannelName: String, private val inviterUid: String?,
    private val context: Activity,
    private val result: BehaviorResult, private val function: (CommandResponseBuilder) -> Unit
) : (VoiceCommandEntity) -> Unit {
    override fun invoke(voiceCommandEntity: VoiceCommandEntity) {
        // The entity from the leave is ignored; the join depends only on the arguments captured
        // when this handler was created.
        viewModel.joinRoom(
            channelId, nimChannelName,
            inviterUid, context, result, function
        )
    }

}
