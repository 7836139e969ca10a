/*
 * Publishes or clears a channel announcement, with saveMode expected to be PUBLISH or CLEAR. The
 * channel id, server id and mode are sent whenever params is non-null.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 发布公告
 */
class ChannelPublishAnnouncementProto(val channelId: String, val serverId: String, val saveMode: String, val announcement: String?) : GLApiProto() {

    companion object {
        //保存新版公告
        const val PUBLISH = "PUBLISH_NEW"
        //不保存新版公告
        const val CLEAR = "JUST_CLEAR"
    }

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), saveMode)
        // The text is left out when it is null or empty, or when saveMode equals the compared
        // mode; in those cases only the ids and the mode are sent.
        if (!announcement.isNullOrEmpty() && saveMode != Util.d("")) {
            params?.addProperty(Util.d(""), announcement)
        }
    }
}
