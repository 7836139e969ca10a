/*
 * Asks whether the given uid is already in a user list and exposes the answer as the boolean
 * exist. The uid is sent under one key after the base parameters, and the response is read as a
 * single JSON primitive.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapUserListExistProto(val uid: String) : GLApiProto() {
    var exist = false

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106192, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), uid)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> results }, this, changeQuickRedirect, false, 106193, kotlin.Array(1) { _ -> JsonPrimitive::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.unpackResults(results)
        try {
            // Gson reads a non-boolean primitive through its string form, so only true or the
            // string "true" (in any case) yields true. A null yields false, and an exception
            // leaves exist unchanged.
            exist = results != null && results.getAsBoolean()
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
