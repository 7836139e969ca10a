/*
 * Requests the hot comment id list for an external object and turns the JSON array reply into a
 * List<String>. packParams adds the id and the type only when each is non-null, then a two-element
 * string array.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CreationHotCommentListProto(val externalId: String?, val externalType: String?): GLApiProto() {
    var hotCommentList: List<String>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        externalId?.let { params?.addProperty(Util.d(""), it) }
        externalType?.let { params?.addProperty(Util.d(""), it) }
        // runCatching swallows any failure while adding the array, so packing carries on without
        // it instead of throwing.
        runCatching {
            params?.add(Util.d("") ,JsonArray().apply {
                this.add(Util.d(""))
                this.add(Util.d(""))
            })
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            // A parse failure is printed and leaves hotCommentList at its previous value, which is
            // null for a fresh instance.
            hotCommentList = JsonUtil.fromJson(results, object : TypeToken<List<String>>() {})?.toList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
