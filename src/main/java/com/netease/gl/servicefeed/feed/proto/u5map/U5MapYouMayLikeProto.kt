/*
 * Requests a page of maps with comments for a you-may-like list, optionally narrowed by tag type.
 * packParams builds the request from tagType, page and size. The JsonArray overload of
 * unpackResults fills maps, while the JsonObject overload only defers to the base class. tagType
 * stays mutable, so a caller can change it and reuse the instance.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntityWithComment
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * size defaults to 20, but page follows it without a default, so callers must pass page by name to
 * use that default.
 */
class U5MapYouMayLikeProto(tagType: String, var size: Int = 20, var page: Int) : GLApiProto() {

    var maps: List<U5MapEntityWithComment>? = null

    override fun api(): String = Util.d("")

    /**
     * The initializer sets the backing field directly, so the patched setter below runs only on
     * later assignments.
     */
    var tagType = tagType
        set(value) {
            val patch = PatchProxy.proxy(kotlin.Array(1) { value }, this, changeQuickRedirect, false, 106194, kotlin.Array(1) { String::class.java }, Void.TYPE)
            if (patch.isSupported) {
                return
            }
            field = value
        }


    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106195, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.packParams(params)
        // TextUtils.equals compares null-safely; when tagType matches the string from Util.d, no
        // tag key is sent at all.
        if(!TextUtils.equals(Util.d(""), tagType)) {
            params?.addProperty(Util.d(""), tagType)
        }
        // page and size are sent on every request, whatever tagType holds.
        params?.addProperty(Util.d(""), page)
        params?.addProperty(Util.d(""), size)
        params?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106196, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.unpackResults(results)
    }

    override fun unpackResults(results: JsonArray?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106197, kotlin.Array(1) { _ -> JsonArray::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.unpackResults(results)
        // On a parse error, maps keeps its earlier value.
        try {
            maps = JsonUtil.fromJson<List<U5MapEntityWithComment>>(results, U5MapEntityWithComment.listTypeToken)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
