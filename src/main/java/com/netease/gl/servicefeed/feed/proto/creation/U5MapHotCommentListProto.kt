/*
 * Fetches the ids of the hot comments for one external object. packParams adds the id and the
 * type, each only when it is non-null, and then adds a fixed two-entry array under one more key.
 * unpackResults reads the reply as an array of strings into hotCommentList.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapHotCommentListProto(
    val externalId: String?,
    val externalType: String?
) : GLApiProto() {

    //热评的commentId列表
    var hotCommentList: List<String>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        externalId?.let {
            json?.addProperty(Util.d(""), it)
        }
        externalType?.let {
            json?.addProperty(Util.d(""), it)
        }
        // runCatching keeps any failure while building the array inside packParams. The id and
        // type added above stay in place.
        json?.let {
            kotlin.runCatching {
                val extInfos = JsonArray()
                extInfos.add(Util.d(""))
                extInfos.add(Util.d(""))
                it.add(Util.d(""), extInfos)
            }
        }
    }

    /**
     * Unlike the other overrides here, this one receives a JsonArray, so the reply body is read as
     * a top-level array.
     */
    override fun unpackResults(json: JsonArray?) {
        super.unpackResults(json)
        try {
            // hotCommentList becomes null when the parse gives null. On an exception, the stack
            // trace is printed and the previous value is kept. toList makes a new read-only list
            // from the parsed one.
            val list: List<String>? = JsonUtil.fromJson(json, object : TypeToken<ArrayList<String>>() {})
            hotCommentList = list?.toList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
