/*
 * Sends an update to a feed's interaction settings. The feed id is always sent, comment and repost
 * are sent together in one nested object only when at least one of them is non-empty, and
 * visibility is sent only when it differs from the -1 default. packParams does not call
 * super.packParams, so the base class adds no parameters of its own here.
 */
package com.netease.gl.servicefeed.feed.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class UpdateInteractProto constructor(
        private val feedId: String?,
        private val comment: String? = null,
        private val repost: String? = null,
        private val visibility: Int = -1
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105467, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        params?.addProperty(Util.d(""), feedId)
        // If only one is set, for example comment "a" with repost null, both keys are still
        // written and repost becomes JSON null.
        if (!TextUtils.isEmpty(comment) || !TextUtils.isEmpty(repost)) {
            val json = JsonObject().apply {
                addProperty(Util.d(""), comment)
                addProperty(Util.d(""), repost)
            }
            // The nested object is added only after both of its properties are filled in, so it is
            // never sent half-built.
            params?.add(Util.d(""), json)
        }

        // -1 means the visibility is left unchanged
        if (visibility != -1) {
            params?.addProperty(Util.d(""), this.visibility)
        }
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
