/*
 * Sends a new ordering of channel groups for a server. Each group becomes a SortData pair of group
 * id and weight, and the array goes out with the server id.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomChannelGroupSortProto(val channelList: List<ChannelGroup>, val serverId: String) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        val array = JsonArray()
        // Earlier groups get a higher weight
        var weight = channelList.size
        channelList.forEach {
            // For three groups the weights are 3, 2 and 1, because the post-decrement uses the
            // current value before lowering it.
            array.add(JsonUtil.toJsonObject(SortData(it.groupId, weight--)))
        }
        params?.add(Util.d(""), array)
        params?.addProperty(Util.d(""), serverId)
    }

    inner class SortData(val groupId: String?, val weight: Int?)
}
