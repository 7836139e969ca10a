package com.netease.gl.session.teamsystem.event

/**
 * 群通知已清空
 */
class ClearGroupNotiEvent
