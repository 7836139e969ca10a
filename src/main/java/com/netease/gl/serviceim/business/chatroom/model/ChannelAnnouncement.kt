/*
 * Holds one channel announcement and builds its session key from server and channel ids, e.g.
 * "s1:c7".
 */
package com.netease.gl.serviceim.business.chatroom.model

class ChannelAnnouncement(
    private val channelId: String,
    private val serverId: String,
    val content: String?,
    val fromUid: String?,
    val publishTime: Long) {

    val sessionId: String
        get() {
            return "$serverId:$channelId"
        }
}
