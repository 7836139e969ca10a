/*
 * Loads the list of map tags and turns it into U5MapTag items for display. unpackResults runs the
 * base unpacking and parses a named array of plain strings. It wraps each string as an unselected
 * tag, then puts one extra selected tag at the front.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapTag
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapTagProto : GLApiProto() {

    var tagList : List<U5MapTag>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106190, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.packParams(params)
    }

    override fun unpackResults(results: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106191, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.unpackResults(results)
        try {

            // The anonymous TypeToken subclass keeps the List<String> type at runtime, so Gson can
            // parse into it.
            var list = JsonUtil.fromJson<List<String>>(
                results?.getAsJsonArray(Util.d("")),
                object : TypeToken<List<String>>() {}
            )
            // If parsing yields null, tagList becomes null and the leading tag is not added.
            tagList = list?.let {
                ArrayList<U5MapTag>().apply {
                    list.forEach {
                        add(U5MapTag(it, false))
                    }
                }
            }

            // The leading tag is added only to a non-empty list: ["a","b"] becomes [lead(true),
            // a(false), b(false)], while an empty list stays empty. toMutableList copies the list
            // before the insert at index 0.
            if (!tagList.isNullOrEmpty()) {
                tagList = tagList?.toMutableList()?.apply {
                    this.add(0, U5MapTag(Util.d(""), true))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
