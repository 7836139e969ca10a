/*
 * Requests the faction a role belongs to. packParams sends the app key, role and server, and
 * unpackResults fills factionInfo from the reply's myFaction object.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * description：获取角色所在的帮会信息
 */
class ActSquareRoleOrgProto(
    val roleId: String?,
    val appKey: String?,
    val server: String?
) : GLActProto() {

    override fun api() = Util.d("")

    /**
     * Null before unpackResults runs, and whenever parsing fails or myFaction is missing.
     */
    var factionInfo: FactionInfo? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Parse errors are caught here, so a malformed reply yields null instead of throwing.
        factionInfo = try {
            JsonUtil.fromJson(results, ActSquareRoleOryResult::class.java)?.myFaction
        } catch (e: Exception) {
            null
        }
    }
}
