/*
 * Fetches a role's faction for a server and app key by parsing the response into
 * ActSquareRoleOryResult and keeping only its myFaction.
 */
package com.netease.gl.servicefeed.feed.proto.act

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActSquareRoleOrgProto(
    val roleId: String?,
    val appKey: String?,
    val server: String?
) : GLActProto() {

    var factionInfo: FactionInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // As in the role-heat request, null arguments are sent as JSON null.
        json?.addProperty(Util.d(""), appKey)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        // Any exception from parsing, or a null parse result, leaves factionInfo null instead of
        // propagating.
        factionInfo = try {
            JsonUtil.fromJson(json, ActSquareRoleOryResult::class.java)?.myFaction
        } catch (e: Exception) {
            null
        }

    }


}
