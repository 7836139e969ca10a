/*
 * Builds a request that sends a device fingerprint together with a list of app keys, then turns
 * the reply into a lookup table. packParams writes the fingerprint as one property and the keys as
 * a JSON array. unpackResults reads each object in the reply array and stores one of its string
 * fields under another.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto

class GetGameCpsInfoListProto(appKeyList: List<String>, deviceFinger: String?) :
    GLApiProto() {
    var appKeyList: List<String> = appKeyList
    var deviceFinger: String? = deviceFinger
    /**
     * Stays empty until unpackResults runs, and is only ever added to.
     */
    val appKeyChannelMap: MutableMap<String, String> = mutableMapOf()

    override fun api(): String {
        return com.netease.xcrash.Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(com.netease.xcrash.Util.d(""), deviceFinger)
        // The keys keep their list order, and an empty list still sends an empty array.
        val array = JsonArray()
        for (appKey in appKeyList) {
            array.add(appKey)
        }
        params?.add(com.netease.xcrash.Util.d(""), array)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.forEach { element ->
            if (element != null && element is JsonObject) {
                // A missing key or value is stored as "". Duplicate keys overwrite, so the last
                // object wins.
                appKeyChannelMap[JsonUtil.getString(element, com.netease.xcrash.Util.d("")) ?: ""] =
                    JsonUtil.getString(element, com.netease.xcrash.Util.d("")) ?: ""
            }
        }
    }
}
