/*
 * Fetches a creator card for a user's role on a given app and server. After parsing, the card is
 * stamped with the server this request was sent for.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCreatorCardByRoleProto(
    val uid: String?,
    val appKey: String?,
    val server: String?,
    val role: String?
) : GLApiProto() {

    var u5CardEntity: U5CreatorCardEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)
        obj?.let { obj ->
            obj.addProperty(Util.d(""), uid)
            obj.addProperty(Util.d(""), appKey)
            obj.addProperty(Util.d(""), role)
            obj.addProperty(Util.d(""), server)
        }
    }

    override fun unpackResults(obj: JsonObject?) {
        super.unpackResults(obj)
        // clientRoleServer comes from the constructor argument, not the response, so the card
        // records which server was asked for. If parsing yields null, nothing is set.
        u5CardEntity = JsonUtil.fromJson(obj, U5CreatorCardEntity::class.java)?.apply {
            clientRoleServer = server
        }
    }
}
