/*
 * Sends a one-element array, then sets canVisit from the response object whose string field
 * matches a fixed value.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 创作中心入口可见性；响应为数组，匹配项的可见标志为 true 时展示创作中心入口。
 */
internal class CreationCenterVisibilityProto : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        val jsonArray = JsonArray()
        jsonArray.add(Util.d(""))
        params?.add(Util.d(""), jsonArray)
    }

    var canVisit = false

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.forEach {
            // Non-object elements are skipped, and each matching object overwrites canVisit, so
            // the last match wins. With no match, canVisit keeps false or its earlier value.
            if (it is JsonObject && JsonUtil.getString(it, Util.d("")) == Util.d("")) {
                canVisit = JsonUtil.getBoolean(it, Util.d(""), false)
            }
        }
    }

}
