/*
 * Builds the request for one API call that sends five caller-supplied strings (account, appId,
 * qrCode, token, uuid) as top-level JSON members, and parses no reply of its own. The endpoint and
 * every key come from Util.d on fixed strings. These are the same arguments UrsQrcodePreLoginProto
 * passes, so the two classes send identical parameters to the same endpoint.
 */
package com.netease.gl.servicefeed.user.proto.qrcode

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UrsQrcodeConfirmLoginProto(val account: String, private val appId: String, private val qrCode: String, val token: String, private val uuid: String) : GLApiProto() {

    override fun api(): String {
        return Util.d("MyOm1UbtQu6jrjpBZgwtEODIt3rgZWKFp7S")
    }


    /**
     * When the Robust PatchProxy result reports isSupported, the body is skipped. Base parameters
     * are packed first, so these members replace any same-named ones that Gson's addProperty
     * finds. A null jsonObject turns every add into a no-op.
     */
    override fun packParams(jsonObject: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(jsonObject), this, com.netease.gl.servicefeed.user.proto.qrcode.UrsQrcodeConfirmLoginProto.Companion.changeQuickRedirect, false, 94845, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(jsonObject)
        jsonObject?.addProperty(Util.d("vhjnFscTmw_HHdbkttzfWyXky6rGxa69GRq-qufXvA"), this.account)
        jsonObject?.addProperty(Util.d("hTPgV3iKy6TuD3SlLOAXhLq29HQzFQ"), this.appId)
        jsonObject?.addProperty(Util.d("C3Dt_8J1Qr9bOTuLQZ8_eIzS9U4"), this.qrCode)
        jsonObject?.addProperty(Util.d("8rHCULdLe86uEJQjhQ"), this.token)
        jsonObject?.addProperty(Util.d("gqz5YSPdZPU"), this.uuid)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
