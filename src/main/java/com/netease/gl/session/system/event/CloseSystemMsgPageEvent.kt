package com.netease.gl.session.system.event

/**
 * 关闭系统消息页
 */
class CloseSystemMsgPageEvent
