/*
 * Requests information about one group. packParams writes the base fields and then appKey, server
 * and groupId. unpackResults is not overridden here, so the reply is left to GLApiProto.
 */
package com.netease.gl.serviceim.net.game

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * The properties are var, so callers can change them before packParams runs, which reads them at
 * that point.
 */
class GetGroupInfoProto(var appKey: String?, var server: String?, var groupId: String?) :
    GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114867, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), groupId)
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
