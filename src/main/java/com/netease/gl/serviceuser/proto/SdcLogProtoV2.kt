/*
 * Sends a named log entry with its payload, and adds the app's package name and a channel value
 * read from the service SDK. packParams runs only when PatchProxy.proxy does not report the call
 * as supported, and always writes all four fields after the base ones.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.servicenet.Sdks
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SdcLogProtoV2(val logName: String?, val payLoad: String?) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(params),
                this,
                changeQuickRedirect,
                false,
                124151,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            params.addProperty(
                Util.d(""), logName
            )
            // A null logName or payLoad is stored as JSON null, not skipped.
            params.addProperty(Util.d(""), payLoad)
            // Needs AppProfile's context to be available when packParams runs, because both the
            // package name and the channel lookup use it.
            params.addProperty(Util.d(""), AppProfile.getContext().getPackageName())
            // The channel is looked up again on each pack, not cached in this object.
            params.addProperty(
                Util.d(""),
                Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext())
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
