package com.netease.gl.service.base.event.chatroom

/** Opens a chat room's channel with its highlight. */
class ChatroomSwitchWithHighlightEvent(@JvmField val serverId: String?, @JvmField val channelId: String?)
