/*
 * Requests a list of tag strings and keeps the parsed result in list. packParams adds one fixed
 * key/value pair after the base class packs its own parameters. unpackResults reads an array field
 * from the response, parses it into strings through JsonUtil with a TypeToken, and then puts one
 * fixed entry at the front. Read list only after unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5YouMayLikeTagProto : GLApiProto() {
    override fun api() = Util.d("")

    /**
     * The setter goes through PatchProxy, so a patch can intercept every assignment, including the
     * one made in unpackResults.
     */
    var list: MutableList<String> = mutableListOf()
    set(value) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 106202,
                        arrayOf(MutableList::class.java), Void.TYPE).isSupported){
            return
        }
        field = value
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106203,
                        arrayOf(JsonObject::class.java), Void.TYPE).isSupported){
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106204,
                        arrayOf(JsonObject::class.java), Void.TYPE).isSupported){
            return
        }
        super.unpackResults(results)
        // A null response, a missing field, a non-array value or a null parse result all throw
        // before list is assigned. The exception is printed, and the previous list is kept.
        try {
            val json = results!![Util.d("")].asJsonArray
            val arr = JsonUtil.fromJson(json, object : TypeToken<MutableList<String>>() {})
            list = arr!!
            // The fixed entry is inserted at index 0 after parsing, so a response with two tags
            // yields a three-element list with that entry first.
            list.add(0, Util.d(""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
