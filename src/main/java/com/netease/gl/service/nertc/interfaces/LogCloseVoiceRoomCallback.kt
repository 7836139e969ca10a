package com.netease.gl.service.nertc.interfaces

import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomInfo

/** 关闭房间完成后的打点回调 */
interface LogCloseVoiceRoomCallback {
    fun onCloseComplete(success: Boolean, voiceRoomInfo: VoiceRoomInfo?)
}
