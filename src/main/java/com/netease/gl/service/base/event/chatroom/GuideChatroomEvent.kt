/*
 * Event holding a server ID, which is null when none is given.
 */
package com.netease.gl.service.base.event.chatroom

class GuideChatroomEvent(val serverId: String? = null)
