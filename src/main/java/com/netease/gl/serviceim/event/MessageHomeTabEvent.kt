package com.netease.gl.serviceim.event

/**
 * 让消息首页切到 tab（如 1 聊天室、3 系统消息）
 */
class MessageHomeTabEvent(@JvmField val tab: Int)
