package com.netease.gl.service.nertc.interfaces.listener

/** 远端用户的音频状态 */
interface OnRoomAudioChangeListener {

    fun audioMute(uid: Long, mute: Boolean)

    fun audioStart(uid: Long)

    fun audioStop(uid: Long)
}
