/*
 * Requests daily task data for an app key, role and server, and keeps the reply as an untyped map.
 * The three identifiers are packed after the base fields. On reply, the JSON object is written to
 * a string and read back through a TypeToken for Map<String, Any>, and the result is merged into
 * gameDailyTaskDataMap.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DailyTaskDataProto(
    val appKey: String?,
    val roleId: String?,
    val server: String?
) : GLApiProto() {

    /**
     * Merged into rather than replaced on each reply, so keys from earlier replies stay unless a
     * later reply overwrites them.
     */
    val gameDailyTaskDataMap = mutableMapOf<String, Any?>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), appKey)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        val map: Map<String, Any>? = JsonUtil.fromJson(
            JsonUtil.toJsonString(json),
            object : TypeToken<Map<String, Any>>() {}
        )
        // Runs only when parsing produced a map, so a null reply leaves the existing entries as
        // they were.
        if (map != null) gameDailyTaskDataMap.putAll(map!!)
    }

}
