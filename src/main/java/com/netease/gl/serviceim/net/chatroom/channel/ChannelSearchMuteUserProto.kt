/*
 * Builds a paged search for muted members of a chatroom channel and turns the reply into
 * MuteMember objects. The base GLApiProto drives the exchange. packParams sends the keyword,
 * channel id, chatroom id, page and page size, and unpackResults pulls a nested array out of the
 * response.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelSearchMuteUserProto(var keyword: String?, var chatroomId: String?, var channelId: String?, var allChannel: Boolean, var page: Int, var pageSize: Int) : GLApiProto() {

    var mutedUserList: List<MuteMember>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), keyword)
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), chatroomId)
        params?.addProperty(Util.d(""), page)
        params?.addProperty(Util.d(""), pageSize)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A missing key yields null and stops the chain, and runCatching turns a value of the
        // wrong JSON type into null. In both cases mutedUserList keeps its previous value.
        val blackList = runCatching { results?.get(Util.d(""))?.asJsonObject?.get(Util.d(""))?.asJsonArray }.getOrNull()
        if (blackList != null) {
            mutedUserList = JsonUtil.fromJson(blackList, MuteMember.getLIST_TYPE_TOKEN())
        }
    }

}
