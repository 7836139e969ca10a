/*
 * Request that posts a code, its expiry time and a platform, and parses the whole reply object
 * into authInfo as a CreatorThirdAuthInfo. Both overrides return early when the Robust PatchProxy
 * reports a patch handled the call.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ThirdAuthCodeProto(val code: String?, val expireAt: Long?, val platform: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var authInfo: CreatorThirdAuthInfo? = null

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 117729, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), this.code)
        // Gson's addProperty stores a null expireAt, code or platform as JSON null rather than
        // leaving the key out.
        params?.addProperty(Util.d(""), this.expireAt)
        params?.addProperty(Util.d(""), this.platform)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 117730, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // There is no null check here, so a null reply is passed to fromJson as is.
        authInfo = JsonUtil.fromJson(results, CreatorThirdAuthInfo::class.java)
    }

    override fun api(): String {
        return Util.d("")
    }
}
