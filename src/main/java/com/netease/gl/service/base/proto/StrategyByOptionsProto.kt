/*
 * Fetches the role list and the urs list for an app key, role id and server. The three values are
 * wrapped in one nested object under a single params key. unpackResults sets each list only when
 * its key is present.
 */
package com.netease.gl.service.base.proto

import android.text.TextUtils

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto

class StrategyByOptionsProto(
    val appKey: String?,
    val roleId: String?,
    val server: String?
) : GLApiProto() {

    /**
     * Null until a reply that contains its key arrives.
     */
    var roleList: List<String>? = null
    var ursList: List<String>? = null

    override fun api(): String {
        return com.netease.xcrash.Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // If appKey is null or empty, nothing is added, so the request goes out without this
        // nested object.
        if (TextUtils.isEmpty(appKey)) {
            return
        }

        // roleId and server are added even when they are null.
        JsonObject().run {
            addProperty(com.netease.xcrash.Util.d(""), appKey)
            addProperty(com.netease.xcrash.Util.d(""), roleId)
            addProperty(com.netease.xcrash.Util.d(""), server)
            // The nested object is attached only if params is not null.
            params?.add(com.netease.xcrash.Util.d(""), this)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        val roleListKey = com.netease.xcrash.Util.d("")
        // A failure while reading the role list also skips the urs list
        try {
            if (results?.has(roleListKey) == true) {
                // When the key is missing, the previous list is kept and not cleared.
                roleList = JsonUtil.fromJson(results.getAsJsonArray(roleListKey), object : TypeToken<List<String>>() {})
            }

            val ursListKey = com.netease.xcrash.Util.d("")
            if (results?.has(ursListKey) == true) {
                ursList = JsonUtil.fromJson(results.getAsJsonArray(ursListKey), object : TypeToken<List<String>>() {})
            }
        } catch (e: Exception) {
        }
    }
}
