package com.netease.gl.service.base.event.chatroom

/** Opens the channel picker. */
class OpenChannelPickEvent
