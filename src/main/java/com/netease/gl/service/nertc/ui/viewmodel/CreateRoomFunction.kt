/*
 * Acts as a step in a room-creation Single chain that inspects the user's current-room lookup.
 * With no room, the lookup passes through unchanged. With a room, it shows a confirm dialog, logs
 * its exposure and aborts the chain. The dialog's right button leaves that room and retries
 * creation, and the left button only dismisses it.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.exception.CreateRoomGoLeaveRoomException
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.log.LogHelper
import com.netease.gl.service.nertc.proto.VoiceRoomGetByUserProto
import com.netease.xcrash.Util
import kotlin.jvm.internal.Ref
import io.reactivex.SingleSource
import io.reactivex.Single

class CreateRoomFunction<T, R>(
    private val context: Activity,
    private val viewModel: NeRtcViewModel,
    private val result: BehaviorResult,
    private val roomName: String,
    private val roomType: String,
    private val squareId: String,
    private val theme: String,
    private val function: Function1<CommandResponseBuilder, kotlin.Unit>?
) : io.reactivex.functions.Function<VoiceRoomGetByUserProto, SingleSource<out VoiceRoomGetByUserProto>> {
    override fun apply(voiceRoomGetByUserProto: VoiceRoomGetByUserProto): SingleSource<out VoiceRoomGetByUserProto> {
        if (voiceRoomGetByUserProto.isHasRoom) {
            // The ownership flag is wrapped in a Ref.BooleanRef so that both listeners and the
            // exposure log share one object.
            val isOwn = Ref.BooleanRef().apply {
                element = voiceRoomGetByUserProto.isOwnRoom
            }
            val dialog = CommonDialog(context).apply {
                setTitle(Util.d(""))
                setContent(Util.d(""))
                setLeftAction(Util.d(""),
                    CreateRoomLeftClickListener(
                        this, isOwn, voiceRoomGetByUserProto.roomInfo
                    )
                )
                setRightAction(Util.d(""), R.color.rtc_blue,
                    CreateRoomRightClickListener(
                        isOwn, voiceRoomGetByUserProto.roomInfo, this,
                        viewModel, this@CreateRoomFunction.context, result, roomName, roomType, squareId, theme, function
                    )
                )
                // Back-press and outside touches can't close the dialog, so the user must pick one
                // of the two actions.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                show()
            }

            // A failing exposure log is ignored, so the exception below is still thrown.
            try {
                LogHelper.logCreateRoomDialogExposure(
                    isOwn.element, voiceRoomGetByUserProto.roomInfo?.channelId
                        ?: "", voiceRoomGetByUserProto.roomInfo?.roomType ?: ""
                )
            } catch (e: Exception) {
            }

            // The chain ends here while the dialog stays on screen; creation continues only
            // through the right button's leave-then-create path.
            throw CreateRoomGoLeaveRoomException()

        } else {
            return Single.just(voiceRoomGetByUserProto)
        }
    }

}
