package com.netease.gl.service.nertc.ui.event

/** 关闭房间页并移除房间悬浮窗 */
class FinishAndClearFloatVoiceRoomEvent
