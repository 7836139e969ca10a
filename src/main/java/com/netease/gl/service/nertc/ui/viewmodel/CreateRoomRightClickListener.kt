/*
 * Handles the dialog's right button. It logs the click with false as the last flag, dismisses the
 * dialog and, when room info exists, asks the view model to leave that room, passing a
 * CreateRoomBuilderLambda that recreates the room afterwards.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import android.view.View
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import kotlin.jvm.internal.Ref

class CreateRoomRightClickListener(
    private val isOwn: Ref.BooleanRef,
    private val roomInfo: VoiceRoomInfo?,
    private val dialog: CommonDialog,
    private val viewModel: NeRtcViewModel,
    private val context: Activity,
    private val result: BehaviorResult,
    private val roomName: String,
    private val roomType: String,
    private val squareId: String,
    private val theme: String,
    private val function: Function1<CommandResponseBuilder, kotlin.Unit>?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is logged first, and any logging failure is ignored so that dismissing and
        // leaving still run.
        try {
            LogHelper.logCreateRoomDialogClick(
                isOwn.element, roomInfo?.channelId ?: "", roomInfo?.roomType ?: "", false
            )
        } catch (e: Exception) {
        }
        dialog.dismiss()
        // With no room info nothing is left or created; the button only closes the dialog.
        if (roomInfo != null) {
            //先离开当前房间，成功后再创建新房间
            viewModel.leaveRoom(context, result, false,
                CreateRoomBuilderLambda(
                    viewModel, roomName, roomType, squareId, theme, context, result, function
                )
            )
        }
    }
}
