/*
 * Looks up the app channel for a game role: packParams adds app key, role id and server after the
 * base parameters, and unpackResults stores one string from the response in appChannel.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetGameCpsInfoByRoleProto(
    val appKey: String?,
    val roleId: String?,
    val server: String?
) : GLApiProto() {

    /**
     * Starts as an empty string rather than null; after a response it holds whatever
     * JsonUtil.getString returns for the key.
     */
    var appChannel: String? = ""

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 88889, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // Null inputs become empty strings instead of JSON null, so all three keys are sent
        // whenever params is non-null.
        params?.addProperty(Util.d(""), appKey ?: "")
        params?.addProperty(Util.d(""), roleId ?: "")
        params?.addProperty(Util.d(""), server ?: "")
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 88890, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        appChannel = JsonUtil.getString(results, Util.d(""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
