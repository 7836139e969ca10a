/*
 * Request that unbinds the third-party type given to the constructor and reads back a uid and an
 * account. Both properties start empty and are written by unpackResults through their setters.
 * Each setter first consults the Robust PatchProxy, so a patch that handles the setter keeps the
 * old value.
 */
package com.netease.gl.serviceoauth.proto.third

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UnbindThirdAuthProto(private val thirdType: String) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var uid: String = ""
        set(uid) {
            if (PatchProxy.proxy(arrayOf(uid), this, changeQuickRedirect, false, 117732, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = uid
        }

    var account: String = ""
        set(account) {
            if (PatchProxy.proxy(arrayOf(account), this, changeQuickRedirect, false, 117733, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = account
        }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 117734, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), this.thirdType)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 117735, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.apply {
            // A missing key becomes an empty string, so uid and account are never null. Both are
            // overwritten even when the reply lacks them.
            this@UnbindThirdAuthProto.uid = JsonUtil.getString(results, Util.d(""))?:""
            this@UnbindThirdAuthProto.account = JsonUtil.getString(results, Util.d(""))?:""
        }
    }

    override fun api(): String {
        return Util.d("")
    }
}
