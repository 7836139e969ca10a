/*
 * Sends an app key, role and server, and merges the returned JSON object into
 * gameDailyTaskDataMap. packParams fills the request and unpackResults reads the reply, in the
 * same way as the battle-data request.
 */
package com.netease.gl.serviceact.proto.act.nsh

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DailyTaskDataProto(val appKey: String, val roleId: String, val server: String): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }


    /**
     * Replies add to this map and never clear it, so a key repeated in a later reply replaces the
     * earlier value.
     */
    val gameDailyTaskDataMap = mutableMapOf<String, Any>()

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(com.netease.xcrash.Util.d(""), appKey)
        params?.addProperty(com.netease.xcrash.Util.d(""), roleId)
        params?.addProperty(com.netease.xcrash.Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The reply goes to a string and back into a map; if parsing yields null, the existing
        // entries are kept as they are.
        val map: Map<String, Any>? = JsonUtil.fromJson(JsonUtil.toJsonString(results), object :
                TypeToken<Map<String, Any>>() {})
        map?.let { gameDailyTaskDataMap.putAll(it) }
    }

}
