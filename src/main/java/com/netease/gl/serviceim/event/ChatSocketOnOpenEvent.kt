package com.netease.gl.serviceim.event

/**
 * 聊天长连接已建立
 */
class ChatSocketOnOpenEvent
