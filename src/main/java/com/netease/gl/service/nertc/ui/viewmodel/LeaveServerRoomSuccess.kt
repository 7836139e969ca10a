/*
 * Handles the server's reply to a leave-room request and decides how the caller learns the
 * outcome. An empty channel id leads straight to leaving NIM and reporting success. A successful
 * result hands both the NIM leave and the reporting to the view model. Any other result fails the
 * builder and toasts the server's message.
 */
package com.netease.gl.service.nertc.ui.viewmodel

import android.app.Activity
import android.text.TextUtils

import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.exception.LeaveVoiceRoomException
import com.netease.gl.service.nertc.interfaces.BehaviorResult
import com.netease.gl.service.nertc.interfaces.CommandResponseBuilder
import com.netease.gl.service.nertc.interfaces.EmptyBehaviorResult
import com.netease.gl.service.nertc.proto.VoiceRoomLeaveProto
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity

import io.reactivex.functions.Consumer

class LeaveServerRoomSuccess<T>(private val channelId: String?,
                            private val viewModel: NeRtcViewModel,
                            private val function: (CommandResponseBuilder) -> Unit,
                            private val behaviorResult: BehaviorResult,
                            private val context: Activity): Consumer<VoiceRoomLeaveProto> {

    override fun accept(proto: VoiceRoomLeaveProto) {
        // The channel id is checked before the proto, so a null or empty id reports success even
        // when proto.result is not a success.
        if (TextUtils.isEmpty(channelId)) {
            // channelId 为空时直接离开 NIM 房间并回调成功
            viewModel.leaveNimRoom(EmptyBehaviorResult(), EmptyBuilderFunction)
            val builder = CommandResponseBuilder()
            function(builder)
            builder.onSuccess(VoiceCommandEntity(""))
            // The cached own-member info is cleared only on this branch.
            VoiceRoomCache.getInstance().setMyVoiceRoomMemberInfo(null, null)
        } else if (proto.result.isSuccess) {
            viewModel.leaveNimRoom(behaviorResult, function)
        } else {
            val builder = CommandResponseBuilder()
            function(builder)
            builder.onFail(LeaveVoiceRoomException(proto.result))
            ToastUtil.showLongToast(context, proto.result.message ?: "")
        }
    }
}
