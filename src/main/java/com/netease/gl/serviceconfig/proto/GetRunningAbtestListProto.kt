/*
 * Fetches the list of running AB tests as a GLApiProto. packParams adds an optional scene prefix
 * to the outgoing params, and unpackResults reads a JSON array from the response into
 * runningABTestList.
 */
package com.netease.gl.serviceconfig.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.abtest.ABTestSnInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRunningAbtestListProto(private val sceneSnPrefix: String?) : GLApiProto() {
    /**
     * Stays null until unpackResults finds its key; a response without the key leaves any earlier
     * value in place.
     */
    var runningABTestList: List<ABTestSnInfo>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params != null) {
            // A null or empty prefix adds no property, so the request is sent without a scene
            // filter.
            if (!sceneSnPrefix.isNullOrEmpty()) {
                params.addProperty(Util.d(""), sceneSnPrefix)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        try {
            if (results != null && results.has(key)) {
                val json = results.get(key)
                // A value that is not an array sets the list to null instead of failing.
                val array = if (json is JsonArray) {
                    json
                } else {
                    null
                }
                runningABTestList = array?.let {
                    JsonUtil.fromJson(it, ABTestSnInfo.LIST_TYPE_TOKEN)
                }
            }
        } catch (e: Exception) {
            // A parse error is printed and swallowed, so runningABTestList keeps its previous
            // value.
            e.printStackTrace()
        }
    }
}
