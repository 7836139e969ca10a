package com.netease.gl.service.nertc.proto.model

/** 语音房悬浮窗显示的房间：我的云信 uid、房间号与我的麦克风是否打开 */
data class FloatRoomInfo(val nimUid: Long, val channelId: String?, val microphoneOn: Boolean)
