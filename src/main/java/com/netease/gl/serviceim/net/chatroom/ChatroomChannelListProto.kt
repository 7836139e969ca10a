/*
 * Fetches the channel groups for one server: serverId goes out as a single parameter, and the
 * reply array is parsed into groupList.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util
import java.util.ArrayList

class ChatroomChannelListProto(val serverId: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Gson stores a null serverId as a JSON null rather than leaving the key out.
        params?.addProperty(Util.d(""), serverId)
    }

    /**
     * groupList starts as an empty list, so readers get an empty list instead of null before
     * unpackResults runs. After that, the parse result replaces it.
     */
    var groupList: List<ChannelGroup>? = ArrayList()

    override fun unpackResults(results: JsonArray?) {
        groupList = JsonUtil.fromJson(results, ChannelGroup.LIST_TYPE_TOKEN)
    }
}
