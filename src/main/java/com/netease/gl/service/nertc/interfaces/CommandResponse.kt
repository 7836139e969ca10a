package com.netease.gl.service.nertc.interfaces

import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.gl.servicenet.proto.GLBaseProto

/**
 * The outcome of one voice-room command sent through IM: the server's answer, then its success,
 * failure or cancel.
 */
interface CommandResponse {
    fun onGetData(proto: GLBaseProto)

    fun onFail(e: Throwable)

    fun onSuccess(entity: VoiceCommandEntity)

    fun onCancel()
}
