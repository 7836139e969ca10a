package com.netease.gl.service.nertc.entity

/** 一个用户的说话音量 */
data class SpeakingVolume(val uid: Long, val volume: Int)
