/*
 * Checks, as an RxJava mapping step, whether leaving the voice room can go ahead or must first
 * pass through a confirmation dialog. When the check is disabled or the room is not the user's
 * own, the wrap is emitted unchanged. Otherwise the first matching flag on the wrap picks one of
 * three dialogs. The dialog is shown as non-cancelable, its exposure is logged, and a
 * DialogException ends the stream. The view model, activity, channel id, result callback and
 * builder function go to the dialog listeners, so what happens next comes from the user's clicks
 * and not from this chain.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.entity.VoiceRoomMembersAndRoomWrap
import com.netease.gl.service.nertc.exception.DialogException
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.nertc.ui.dialog.LastHostDialog
import com.netease.xcrash.Util

import io.reactivex.SingleSource

import io.reactivex.Single

import io.reactivex.functions.Function

class LeaveRoomCheck<T, R>(private val isCheckRoom: Boolean,
                           private val context: Activity,
                           private val viewModel: NeRtcViewModel,
                           private val behaviorResult: BehaviorResult,
                           private val function: (CommandResponseBuilder) -> Unit): Function<VoiceRoomMembersAndRoomWrap, SingleSource<out VoiceRoomMembersAndRoomWrap>> {

    override fun apply(wrap: VoiceRoomMembersAndRoomWrap): SingleSource<out VoiceRoomMembersAndRoomWrap> {
        // Both conditions must hold before any dialog is considered; for example, isCheckRoom true
        // with isOwnRoom false returns the wrap at once.
        if (!isCheckRoom || !wrap.isOwnRoom) {
            return Single.just(wrap)
        }
        when {
            // The branches are tested in order, so a wrap flagged both as last host with speakers
            // and as last host with listeners shows only this LastHostDialog.
            wrap.isLastHostAndHasSpeaker -> {
                val channelId = wrap.channelId
                val roomType = wrap.roomType
                val dialog = LastHostDialog(context, LeaveRoomDialogCallback(viewModel, context,
                        channelId, behaviorResult, function, roomType))
                // Back presses and outside taps are disabled, so the dialog can only be resolved
                // through its callbacks, which carry the follow-up work.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                // A failure in exposure logging is swallowed here, so it cannot stop the throw
                // below; the dialog is already on screen by then.
                try {
                    LogHelper.logLeaveRoomDialogExposure(LogHelper.DIALOG_STATE_1, channelId,
                            roomType)
                } catch (e: Exception) {

                }
                // Throwing inside the mapper turns this into an error signal, so downstream
                // success handling never runs for this wrap.
                throw DialogException()
            }
            // The left and right actions get the state-2 cancel and close listeners; only the
            // close listener also receives the view model, activity and behavior result.
            wrap.isLastHostAndHasListener -> {
                val dialog = CommonDialog(context)
                val channelId = wrap.channelId
                val roomType = wrap.roomType
                dialog.setContent(Util.d(""))
                dialog.setLeftAction(Util.d(""), LeaveRoomState2CancelClickListener(dialog, function, channelId, roomType))
                dialog.setRightAction(Util.d(""), com.netease.gl.service.nertc.R.color.msg_cs_red_text_color, LeaveRoomState2CloseClickListener(dialog, viewModel, context, channelId, behaviorResult, function, roomType))
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                try {
                    LogHelper.logLeaveRoomDialogExposure(LogHelper.DIALOG_STATE_2, channelId,
                            roomType)
                } catch (e: Exception) {

                }
                throw DialogException()
            }
            // The third state also sets a title and otherwise works like state 2; an own room that
            // matches none of the three flags passes through unchanged.
            wrap.isNoBody -> {
                val channelId = wrap.channelId
                val dialog = CommonDialog(context)
                val roomType = wrap.roomType
                dialog.setTitle(Util.d(""))
                dialog.setContent(Util.d(""))
                dialog.setLeftAction(Util.d(""), LeaveRoomState3CancelClickListener(dialog, function, channelId, roomType))
                dialog.setRightAction(Util.d(""), com.netease.gl.service.nertc.R.color.msg_cs_red_text_color, LeaveRoomState3CloseClickListener(dialog, viewModel, context, channelId, behaviorResult, function, roomType))
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.show()
                try {
                    LogHelper.logLeaveRoomDialogExposure(LogHelper.DIALOG_STATE_3, channelId,
                            roomType)
                } catch (e: Exception) {

                }
                throw DialogException()
            }
            else -> return Single.just(wrap)
        }
    }
}
