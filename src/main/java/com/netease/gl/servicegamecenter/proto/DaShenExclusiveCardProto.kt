/*
 * Activity proto that asks for the exclusive activity cards of one appKey and collects them into a
 * list. packParams writes only the appKey. unpackResults parses the array with the bean's shared
 * list type token and appends any non-empty result.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.bean.ExclusiveActInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class DaShenExclusiveCardProto(val appKey: String) : GLActProto() {
    override fun packParams(params: JsonObject) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 110938, arrayOf(JsonObject::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        // super.packParams is not called, so this method contributes only the appKey entry.
        params.addProperty(Util.d(""), appKey)
    }

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Items are only appended and never cleared, so a second response on the same instance adds to
     * the first one.
     */
    val exclusiveActList = mutableListOf<ExclusiveActInfo>()
    override fun unpackResults(results: JsonArray?) {
        PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 110939, arrayOf(JsonArray::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        // A null parse result or an empty list leaves exclusiveActList unchanged.
        // ExclusiveActInfo.LIST_TYPE_TOKEN supplies the element type for Gson.
        JsonUtil.fromJson<List<ExclusiveActInfo>>(results, ExclusiveActInfo.LIST_TYPE_TOKEN)?.run { if (this.isNotEmpty()) exclusiveActList.addAll(this) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
