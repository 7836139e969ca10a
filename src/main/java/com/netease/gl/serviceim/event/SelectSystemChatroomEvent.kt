package com.netease.gl.serviceim.event

/**
 * 聊天室首页切到系统聊天室 tab
 */
class SelectSystemChatroomEvent
