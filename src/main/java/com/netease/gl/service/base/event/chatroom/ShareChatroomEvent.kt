package com.netease.gl.service.base.event.chatroom

import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.serviceim.business.chatroom.model.Chatroom

/** Shares a chat room (and a channel of it). */
class ShareChatroomEvent(@JvmField val chatroom: Chatroom?, @JvmField val channel: Channel?)
