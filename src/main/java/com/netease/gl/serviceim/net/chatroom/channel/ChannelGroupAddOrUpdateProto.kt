/*
 * Builds the request that saves a channel group's name on a server, optionally for an existing
 * group id, and parses the whole response object into channelGroup.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelGroupAddOrUpdateProto(val id: String?=null, val name: String, val serverId: String) : GLApiProto(){
    override fun api() = Util.d("")
    var channelGroup: ChannelGroup?=null

    override fun packParams(params: JsonObject?) {
        // The id is written only when given, so a null id sends just the name and server id.
        id?.run {
            params?.apply {
                addProperty(Util.d(""), id)
            }
        }
        params?.apply {
            addProperty(Util.d(""), name)
            addProperty(Util.d(""), serverId)
        }
    }
    override fun unpackResults(results: JsonObject?){
        channelGroup = JsonUtil.fromJson(results, ChannelGroup::class.java)
    }
}
