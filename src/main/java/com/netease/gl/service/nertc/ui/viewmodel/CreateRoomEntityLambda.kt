/*
 * Runs when leaving the old room succeeds. It ignores the received VoiceCommandEntity and calls
 * viewModel.createRoom with the captured name, type, square id, theme, activity and result.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import kotlin.jvm.internal.Lambda

class CreateRoomEntityLambda(
    private val viewModel: NeRtcViewModel,
    private val roomName: String,
    private val roomType: String,
    private val squareId: String,
    private val theme: String,
    private val context: Activity,
    private val result: BehaviorResult,
    private val function: Function1<CommandResponseBuilder, kotlin.Unit>?
) : Lambda<kotlin.Unit>(1), Function1<VoiceCommandEntity, kotlin.Unit> {
    override fun invoke(voiceCommandEntity: VoiceCommandEntity): kotlin.Unit {
        // A null caller function is replaced by EmptyBuilderFunction, so createRoom always gets a
        // non-null builder callback.
        viewModel.createRoom(roomName, roomType, squareId, theme, context, result, function ?: EmptyBuilderFunction)
        return kotlin.Unit
    }
}
