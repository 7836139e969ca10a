/*
 * Holds a method name and a parameter string read by Gson, plus a TypeToken for parsing them
 * wrapped in Request. Each read of TYPE_TOKEN first asks a Robust patch in changeQuickRedirect,
 * which may return its own token. Otherwise the token built when the companion loads is returned.
 */
package com.netease.gl.serviceflutter.channel

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceh5.jssdk.bean.Request

class RequestFlutterChannel {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        val TYPE_TOKEN: TypeToken<Request<RequestFlutterChannel>> = object : TypeToken<Request<RequestFlutterChannel>>() {}
            get() {
                val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 96290, arrayOf<Class<*>>(),
                    TypeToken::class.java)
                if (result.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    return result.result as TypeToken<Request<RequestFlutterChannel>>
                }
                return field
            }
    }

    /**
     * SerializedName pins the JSON keys, so renaming these properties leaves the parsed format
     * unchanged.
     */
    @SerializedName("method")
    var method: String? = null
    @SerializedName("param")
    var param: String? = null
}
