package com.netease.gl.service.nertc.ui.event

/** 创建语音房的结果 */
class VoiceRoomCreateEvent(val isSuccess: Boolean)
