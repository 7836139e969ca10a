/*
 * Requests homepage info for one KOL: packParams sends uid under a single key, and unpackResults
 * maps the whole response object onto CbgKolHomepageInfo and keeps it in kolInfo.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.proto.model.CbgKolHomepageInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CbgKolDisplayWindowProto(val uid: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // When a Robust patch is installed in changeQuickRedirect and covers this method,
        // PatchProxy runs the patch and isSupported is true, so the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 88863, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (params != null) {
            // A null uid is still added; Gson's addProperty stores it as JSON null rather than
            // leaving the key out.
            params.addProperty(Util.d(""), uid)
        }
    }

    var kolInfo: CbgKolHomepageInfo? = null
    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 88864, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // If mapping throws, only the stack trace is printed, and kolInfo keeps its earlier value,
        // which is null on a fresh instance.
        try {
            kolInfo = JsonUtil.fromJson(results, CbgKolHomepageInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
