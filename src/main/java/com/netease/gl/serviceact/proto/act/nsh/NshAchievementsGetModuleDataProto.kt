/*
 * Sends a role and server and parses the returned JSON object into a single module entity stored
 * in result. The caller reads result after unpackResults has run.
 */
package com.netease.gl.serviceact.proto.act.nsh

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshAchievementsGetModuleDataProto(val roleId: String, val server: String): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""),roleId)
        params?.addProperty(Util.d(""),server)
    }

    /**
     * Null before any reply arrives. Each unpack overwrites it, and it may also be null if parsing
     * gives nothing.
     */
    var result : NshAchievementGetModuleEntity? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The JSON object is mapped directly onto the entity class, with no intermediate map.
        result = JsonUtil.fromJson<NshAchievementGetModuleEntity>(results, NshAchievementGetModuleEntity::class.java)

    }

}
