/*
 * Builds a request from nine constructor values, each sent as its own field of the JSON params. It
 * has no reply handling. packParams consults PatchProxy.proxy first and then writes the base
 * fields followed by all nine values.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ReportWxSubscribeMsgAuthProto(
    private val appId: String,
    private val openId: String,
    private val templateId: String,
    private val scene: Int,
    private val action: String,
    private val reserved: String?,
    private val appKey: String?,
    private val server: String?,
    private val roleId: String?,
) : GLApiProto() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ),
                this,
                changeQuickRedirect,
                false,
                124149,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            // Every value is written with no check; Gson's addProperty stores a null String as
            // JSON null, so reserved, appKey, server and roleId still appear as keys when they are
            // null.
            super.packParams(params)
            // The safe calls mean a null params object gets nothing written.
            params?.addProperty(
                Util.d(""), action
            )

            params?.addProperty(
                Util.d(""), appId
            )

            // scene is an Int and goes through the Number overload, so it is sent as a JSON
            // number, not a string.
            params?.addProperty(
                Util.d(""), scene
            )

            params?.addProperty(
                Util.d(""), openId
            )

            params?.addProperty(
                Util.d(""), reserved
            )

            params?.addProperty(
                Util.d(""), templateId
            )
            params?.addProperty(
                Util.d(""), appKey
            )

            params?.addProperty(
                Util.d(""), server
            )

            params?.addProperty(
                Util.d(""), roleId
            )

        }
    }
}
