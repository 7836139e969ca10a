/*
 * Requests the creator card for a given uid, app key, role and server, then parses the reply into
 * u5CardEntity. The server passed in is copied onto the parsed card, so the card carries the
 * server the client asked with.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取角色对应的创作者卡片
 */
class GetCreatorCardByRoleProto(
    val uid: String?,
    val appKey: String?,
    val server: String?,
    val role: String?
) : GLApiProto() {

    var u5CardEntity: U5CreatorCardEntity? = null
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        // All four values are added even when null.
        params?.apply {
            addProperty(Util.d(""), uid)
            addProperty(Util.d(""), appKey)
            addProperty(Util.d(""), role)
            addProperty(Util.d(""), server)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        u5CardEntity = JsonUtil.fromJson(results, U5CreatorCardEntity::class.java)
        // Only runs when parsing gave a card; a null parse leaves u5CardEntity null and skips the
        // copy.
        u5CardEntity?.clientRoleServer = server
    }
}
