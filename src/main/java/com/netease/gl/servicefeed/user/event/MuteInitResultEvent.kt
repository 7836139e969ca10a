package com.netease.gl.servicefeed.user.event

/**
 * 免打扰列表同步完成：muteChessRoomIdList 为已设免打扰（或收进团队助手）的会话 id
 */
class MuteInitResultEvent(@JvmField val muteChessRoomIdList: List<String>)
