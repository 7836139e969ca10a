/*
 * Handles the server's reply to a room-close request. On success it reports success, logs
 * completion with the returned room and has the view model leave the engine room. On failure it
 * reports a CloseVoiceRoomException, toasts the server message and logs failure against the cached
 * room info.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.exception.CloseVoiceRoomException
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult
import com.netease.gl.service.nertc.interfaces.LogCloseVoiceRoomCallback
import com.netease.gl.service.nertc.proto.VoiceRoomCloseProto
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import io.reactivex.functions.Consumer

class CloseRoomConsumer<T>(
    private val function: Function1<CommandResponseBuilder, kotlin.Unit>,
    private val logCloseVoiceRoomCallback: LogCloseVoiceRoomCallback?,
    private val viewModel: NeRtcViewModel,
    private val context: Activity
): Consumer<VoiceRoomCloseProto> {
    override fun accept(voiceRoomCloseProto: VoiceRoomCloseProto) {
        if (voiceRoomCloseProto.result.isSuccess) {
            val builder = CommandResponseBuilder()
            // The caller's function configures the fresh builder before any result reaches it, so
            // the outcome goes wherever that function routes it.
            function.invoke(builder)
            builder.onSuccess(VoiceCommandEntity(""))
            logCloseVoiceRoomCallback?.onCloseComplete(true, voiceRoomCloseProto.room)
            viewModel.engineLeaveRoom(EmptyBehaviorResult())
        } else {
            val builder = CommandResponseBuilder()
            function.invoke(builder)
            builder.onFail(CloseVoiceRoomException(voiceRoomCloseProto.result))
            // A null message is replaced with an empty string rather than skipping the toast.
            ToastUtil.showLongToast(context, voiceRoomCloseProto.result.message
                ?: "")
            // The room from the failed reply isn't used; the cached room info is logged instead.
            logCloseVoiceRoomCallback?.onCloseComplete(false, VoiceRoomCache.getInstance().roomInfo)
        }
    }
}
