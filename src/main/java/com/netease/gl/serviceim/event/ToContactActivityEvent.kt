package com.netease.gl.serviceim.event

/**
 * 去联系人页：会话页收到后关闭自己
 */
class ToContactActivityEvent
