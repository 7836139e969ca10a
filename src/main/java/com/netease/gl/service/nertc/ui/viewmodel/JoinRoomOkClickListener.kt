/*
 * Handles the confirm button of the join-room dialog: it logs the choice, closes the dialog and,
 * when current room info is present, leaves that room and then joins the requested channel. The
 * join is chained through JoinRoomLeaveHandler, which registers JoinRoomLeaveSuccessHandler on
 * leaveRoom's response builder, so joinRoom runs only after the leave reports success.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import android.view.View

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo
import com.netease.xcrash.Util

internal class JoinRoomOkClickListener(
    private val isOwnRoom: Boolean,
    private val roomInfo: VoiceRoomInfo?,
    private val channelId: String,
    private val dialog: CommonDialog,
    private val viewModel: NeRtcViewModel,
    private val context: Activity,
    private val nimChannelName: String,
    private val inviterUid: String?,
    private val result: BehaviorResult,
    private val function: (CommandResponseBuilder) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // The false flag separates this confirm click from the dismiss path, which logs true;
            // null room info is logged as empty strings.
            LogHelper.logJoinRoomDialogClick(
                isOwnRoom,
                roomInfo?.channelId ?: "",
                roomInfo?.roomType ?: "",
                channelId,
                false
            )
            // Both log calls share one try block, so if the first throws, this exit-result log is
            // skipped.
            LogHelper.logExitNewHouseResult(Util.d(""), Util.d(""))
        } catch (e: Exception) {
            // Logging failures are ignored
        }
        dialog.dismiss()
        // Leave the current room first, then join the requested one
        if (roomInfo != null) {
            // The leave itself reports to an empty result, so the caller's result and function are
            // only used by the later joinRoom call.
            viewModel.leaveRoom(
                context, EmptyBehaviorResult(), false,
                JoinRoomLeaveHandler(
                    viewModel, channelId,
                    nimChannelName, inviterUid, context, result, function
                )
            )
        }
    }
}
