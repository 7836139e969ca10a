/*
 * Requests the rank tag for one game role on one server and builds a single display string from up
 * to three response fields. packParams sends the role id and server, and unpackResults appends
 * each non-blank field with a prefix and a separator, then trims the trailing separator.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取游戏卡片榜单标签
 */
class D90RoleRankProto(val roleId: String, val server: String) : GLApiProto() {

    /**
     * Stays empty when all three fields are missing or blank; only unpackResults writes it.
     */
    var rankTag: String = ""
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val first: String? = results?.get(Util.d(""))?.asString
        val second: String? = results?.get(Util.d(""))?.asString
        val third: String? = results?.get(Util.d(""))?.asString
        val seperator: String = Util.d("")
        if (!first.isNullOrBlank()) rankTag += Util.d("") + first + seperator
        if (!second.isNullOrBlank()) rankTag += Util.d("") + second + seperator
        // The third field gets no separator, so a trailing one is left only when the third field
        // is absent.
        if (!third.isNullOrBlank()) rankTag += Util.d("") + third
        // 去掉末尾多余的分隔符
        if (rankTag.endsWith(seperator)) rankTag = rankTag.substring(0, rankTag.length - 3)
    }
}
