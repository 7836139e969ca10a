/*
 * Builds the request for a channel's announcement, keyed by channel id and server id, and parses
 * the whole response object into channelAnnouncement.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelAnnouncement
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelGetAnnouncementProto(val channelId: String, val serverId: String) : GLApiProto(){
    override fun api() = Util.d("")
    var channelAnnouncement: ChannelAnnouncement?=null

    override fun packParams(params: JsonObject?) {
        params?.also {
            it.addProperty(Util.d(""), channelId)
            it.addProperty(Util.d(""), serverId)
        }

    }
    override fun unpackResults(results: JsonObject?){
        // A parse failure is only printed, so channelAnnouncement keeps its previous value (null
        // on a fresh instance), and callers must check it.
        try {
            channelAnnouncement = JsonUtil.fromJson(results, ChannelAnnouncement::class.java)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
