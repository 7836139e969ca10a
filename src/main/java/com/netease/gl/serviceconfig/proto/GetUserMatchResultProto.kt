/*
 * Asks the service which AB test results apply to a user. packParams writes the context object,
 * device id, scene list and user id into the request params. unpackResults turns a JSON array in
 * the response into abtestResults and silently ignores parse errors.
 */
package com.netease.gl.serviceconfig.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.abtest.ABTestResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetUserMatchResultProto(
    private val contextData: JsonObject?,
    private val deviceId: String?,
    private val sceneSnList: List<String>?,
    private val userId: String?,
) : GLApiProto() {
    /**
     * Null until a response carries its key; a non-array value sets it to null.
     */
    var abtestResults: List<ABTestResult>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            // The context object is added as a nested JSON element rather than as a string
            // property.
            contextData?.let { add(Util.d(""), it) }
            if (!deviceId.isNullOrEmpty()) {
                addProperty(Util.d(""), deviceId)
            }
            // The scene array is always sent, even when empty because sceneSnList is null, unlike
            // the id fields, which are omitted when empty.
            val sceneSnListArray = JsonArray()
            sceneSnList?.forEach {
                sceneSnListArray.add(it)
            }
            add(Util.d(""), sceneSnListArray)
            if (!userId.isNullOrEmpty()) {
                addProperty(Util.d(""), userId)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        try {
            if (results != null && results.has(key)) {
                val json = results.get(key)
                val array = if (json is JsonArray) {
                    json
                } else {
                    null
                }
                // Any parse exception is dropped without logging, so abtestResults keeps its
                // previous value.
                abtestResults = array?.let {
                    JsonUtil.fromJson(it, ABTestResult.LIST_TYPE_TOKEN)
                }
            }
        } catch (e: Exception) {
        }
    }
}
