/*
 * Describes an API call that sends a square id, a booking unique id and a download channel, all
 * fixed at construction. It defines no response handling of its own, so only packParams differs
 * from the base class.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameAutoReserveRecordProto(
        private val squareId: String?,
        private val bookUniqueId: String?,
        private val gameDownloadChannel: String?
) : GLApiProto() {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        val redirParams = arrayOf<Class<*>>(JsonObject::class.java)
        val patchProxy = PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 110961, redirParams, Void.TYPE)
        if (patchProxy.isSupported) return
        super.packParams(params)
        // Each value is added only when it is non-null, so a missing one drops its key from the
        // request instead of sending JSON null.
        squareId?.let { params.addProperty(Util.d(""), it) }
        bookUniqueId?.let { params.addProperty(Util.d(""), it) }
        gameDownloadChannel?.let { params.addProperty(Util.d(""), it) }
    }
}
