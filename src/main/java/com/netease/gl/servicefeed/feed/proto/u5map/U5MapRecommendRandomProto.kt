/*
 * Fetches a random set of recommended maps together with guide entries, sending no request
 * parameters beyond those of GLApiProto. unpackResults fills maps and guideInfos from two arrays
 * of the response object.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.MapGuideInfo
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapRecommendRandomProto : GLApiProto() {

    var maps:List<U5MapEntity>? = null
    var guideInfos:List<MapGuideInfo>? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106187, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }

        // Both lists are parsed only when results is non-null and contains the checked key;
        // otherwise they keep their previous values. There is no catch here, so a parse failure
        // reaches the caller.
        if (null!=results && results.has(Util.d(""))) {
            maps = JsonUtil.fromJson<List<U5MapEntity>>(results.getAsJsonArray(Util.d("")), U5MapEntity.getListTypeToken())
            guideInfos = JsonUtil.fromJson<List<MapGuideInfo>>(results.getAsJsonArray(Util.d("")), MapGuideInfo.listTypeToken)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
