/*
 * Requests a page of recommended maps filtered by tag type and keeps the parsed list in maps, for
 * the caller to read after the response is unpacked. packParams sends page, size and tagType after
 * the base parameters, and unpackResults reads one named array from the response object.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapRecommendProto(val page:Int, val size:Int, val tagType:String?) : GLApiProto() {

    var maps:List<U5MapEntity>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106185, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.packParams(params)
        with(params) {
            this?.addProperty(Util.d(""), page)
            this?.addProperty(Util.d(""), size)
            this?.addProperty(Util.d(""), tagType)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106186, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        // Any parse error is printed and swallowed, so maps keeps its earlier value, which is null
        // on a new instance.
        try {
            maps = JsonUtil.fromJson<List<U5MapEntity>>(results?.getAsJsonArray(Util.d("")), U5MapEntity.getListTypeToken())
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
