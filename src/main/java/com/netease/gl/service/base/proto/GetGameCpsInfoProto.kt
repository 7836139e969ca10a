/*
 * Requests the channel for a single app key and device fingerprint. The app key is sent in the
 * same one-element array format that the list version uses, and one string field of the reply is
 * kept in appChannel.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto

class GetGameCpsInfoProto(appKey: String, deviceFinger: String?) :
    GLApiProto() {
    var appKey: String = appKey
    var deviceFinger: String? = deviceFinger
     var appChannel: String? = ""

    override fun api(): String {
        return com.netease.xcrash.Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(com.netease.xcrash.Util.d(""), deviceFinger)
        val array = JsonArray()
        // This gives a one-element array, for example ["k"] when appKey is "k".
        array.add(appKey)
        params?.add(com.netease.xcrash.Util.d(""), array)

    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.forEach { element ->
            if (element != null && element is JsonObject) {
                // When several objects arrive the last one sets the value, and with none
                // appChannel keeps "".
                appChannel = JsonUtil.getString(element, com.netease.xcrash.Util.d(""))
            }
        }
    }
}
