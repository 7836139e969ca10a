/*
 * Reports the user's new auto-update switch state for a squareId. It only builds request
 * parameters and relies on the base class for response handling.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AutoUpdateSwitchReportProto(private val squareId: String?, private val open: Boolean) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 110927, arrayOf(JsonObject::class.java), Void.TYPE).let { if (it.isSupported) { return } }

        super.packParams(params)
        // The open flag is always sent, including false, after the base parameters.
        params.addProperty(Util.d(""), open)
        // squareId is added only when non-null, so a report may carry the flag alone.
        squareId?.let { params.addProperty(Util.d(""), it) }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
