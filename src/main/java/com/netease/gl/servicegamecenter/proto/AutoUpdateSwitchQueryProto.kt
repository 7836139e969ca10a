/*
 * Queries whether the user's auto-update switch is on for one squareId and keeps the boolean
 * answer. packParams adds the squareId only when it is present. unpackResults expects a single
 * JSON primitive rather than an object or array, and any other shape counts as off.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AutoUpdateSwitchQueryProto(private val squareId: String?) : GLApiProto() {

    /**
     * Defaults to false, so it reads as off before a response is unpacked or when unpacking is
     * patched out.
     */
    var isUserSwitchOpen = false
        private set

    override fun unpackResults(results: JsonPrimitive?) {
        PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 110926, arrayOf(JsonPrimitive::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        super.unpackResults(results)
        // Only a real JSON boolean counts: true gives true, while a string "true", a number 1 or a
        // null primitive all give false.
        isUserSwitchOpen = results?.run { isBoolean && asBoolean } ?: false
    }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 110925, arrayOf(JsonObject::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        super.packParams(params)
        // A null squareId leaves the parameter out entirely instead of sending it as JSON null.
        squareId?.let { params.addProperty(Util.d(""), it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
