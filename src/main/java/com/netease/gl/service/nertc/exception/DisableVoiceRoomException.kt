package com.netease.gl.service.nertc.exception

/** 语音房功能不可用 */
class DisableVoiceRoomException : IllegalStateException()
