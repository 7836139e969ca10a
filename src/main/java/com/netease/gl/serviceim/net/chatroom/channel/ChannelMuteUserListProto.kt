/*
 * Requests one page of muted members and turns the reply into MuteMember objects. packParams sends
 * the server id, the optional channel id and lastId cursor, the type picked by isServer, and a
 * page size. unpackResults parses the returned array into muteUserList, then gives each member a
 * scope from the same isServer flag, so every member's scope matches the type this request asked
 * for.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.MuteMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 聊天频道禁言列表
 */
class ChannelMuteUserListProto(val serverId: String?, val channelId: String?,
                               val lastId: String?, val isServer: Boolean,
                               val pageSize: Int? = 20
) : GLApiProto() {

    /**
     * Stays null until unpackResults receives a non-null array, so read it only after the response
     * has been handled.
     */
    var muteUserList: List<MuteMember>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (params == null) {
            return
        }
        // 区域(器)id
        params.addProperty(Util.d(""), this.serverId)
        // 禁言频道id
        this.channelId?.let {
            params.addProperty(Util.d(""), it)
        }
        // 用于分页查询列表
        this.lastId?.let {
            // Left out when null, so a request without a cursor carries no lastId field at all.
            params.addProperty(Util.d(""), it)
        }
        // 禁言类型
        params.addProperty(Util.d(""), if (isServer) Util.d("") else Util.d(""))
        // 分页大小
        params.addProperty(Util.d(""), this.pageSize ?: 20)
    }

    override fun unpackResults(result: JsonArray?) {
        if (result == null) {
            return
        }
        muteUserList = JsonUtil.fromJson<List<MuteMember>>(result, MuteMember.getLIST_TYPE_TOKEN())
        // 为每个成员设置禁言范围
        muteUserList?.forEach {
            // The safe call on each element skips null entries in the parsed list instead of
            // throwing.
            it?.scope = if (isServer) Util.d("") else Util.d("")
        }
    }
}
