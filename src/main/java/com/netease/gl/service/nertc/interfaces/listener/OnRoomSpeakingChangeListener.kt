package com.netease.gl.service.nertc.interfaces.listener

import com.netease.gl.service.nertc.entity.SpeakingVolume

/** 说话音量：自己的与其他说话者的 */
interface OnRoomSpeakingChangeListener {

    fun mineSpeaking(volume: SpeakingVolume)

    fun othersSpeaking(volumes: List<SpeakingVolume>)
}
