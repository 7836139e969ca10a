/*
 * Fetches achievement module data for one role on one server. packParams sends roleId and server,
 * and unpackResults maps the whole reply object onto result.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshAchievementsGetModuleDataProto(val roleId: String?,
                                        val server: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // Null values are still sent as JSON null.
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    /**
     * Null before the first unpack and overwritten by each later one.
     */
    var result: NshAchievementGetModuleEntity? = null

    override fun unpackResults(data: JsonObject?) {
        super.unpackResults(data)
        result = JsonUtil.fromJson(data, NshAchievementGetModuleEntity::class.java)
    }
}
