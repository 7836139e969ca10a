package com.netease.gl.serviceim.business.chatroom.event

/**
 * 高亮聊天室 serverId 里的频道 channelId
 */
class ChannelItemHighlightEvent(@JvmField val serverId: String?, @JvmField val channelId: String?)
