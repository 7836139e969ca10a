/*
 * Sends a list of user IDs plus an optional secrecy key. It parses a response that is a top-level
 * JSON array into GetSecrecyItemListResult items. packParams builds the request body and
 * unpackResults replaces resultList.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceuser.proto.model.GetSecrecyItemListResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetSecrecyItemListByUidListProto(private val secrecyKey: String?, val uidList: List<String>?) : GLApiProto() {

    /**
     * Starts as an empty list, so readers see no items until unpackResults runs.
     */
    var resultList: List<GetSecrecyItemListResult>? = listOf()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        jsonObject?.let {
            // A null or blank secrecy key is left out of the request instead of being sent as an
            // empty value.
            if (!secrecyKey.isNullOrBlank()) {
                it.addProperty(Util.d(""), secrecyKey)
            }
            // The array is always added, so a null uidList goes out as an empty array.
            val uidArray = JsonArray()
            uidList?.forEach { uid ->
                uidArray.add(uid)
            }
            it.add(Util.d(""), uidArray)
        }
    }

    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)
        try {
            resultList = JsonUtil.fromJson(array, object : TypeToken<List<GetSecrecyItemListResult>>() {})
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
