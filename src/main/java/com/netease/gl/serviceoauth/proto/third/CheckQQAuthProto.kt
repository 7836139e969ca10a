/*
 * Request that sends a QQ access token and reads back the uid it maps to. For a non-null reply,
 * unpackResults creates a new ThirdAuthInfo holding only that uid. A null reply leaves
 * thirdAuthInfo null. Both overrides return early when the Robust PatchProxy handles them.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceoauth.model.ThirdAuthInfo
import com.netease.xcrash.Util

class CheckQQAuthProto(private val accessToken: String) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var thirdAuthInfo: ThirdAuthInfo? = null
        private set

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 117726, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), this.accessToken)
    }

    override fun unpackResults(data: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 117727, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(data)
        data?.apply {
            // A missing uid yields an empty string, so a non-null thirdAuthInfo does not by itself
            // mean a uid was found.
            val uid = JsonUtil.getString(this, Util.d(""))?:""
            thirdAuthInfo = ThirdAuthInfo().apply {
                this.uid = uid
            }
        }
    }

    override fun api(): String {
        return Util.d("")
    }
}
