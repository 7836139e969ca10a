/*
 * Sends a new icon value and reads one boolean member of the JSON object reply into isUnderReview.
 * packParams stamps updateTime before the request is built, and unpackResults sets the flag
 * afterwards. Both go through PatchProxy.proxy first and skip their body when it reports the call
 * as supported.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UpdateUserIconProto(val icon: String?) : GLApiProto() {
    
    var isUnderReview = false
    /**
     * Wall-clock milliseconds taken during packParams; 0 until then.
     */
    var updateTime = 0L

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
                124167,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            // Set before the icon check, so the time is recorded even when no icon is sent.
            updateTime = System.currentTimeMillis()
            // A null or empty icon leaves the key out of the request.
            if (!icon.isNullOrEmpty())
                params?.addProperty(
                    Util.d(""), icon
                )
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ),
                this,
                changeQuickRedirect,
                false,
                124168,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            try {
                // A null reply or a missing member gives false; a member that cannot be read as a
                // boolean throws, which is caught and printed, so the earlier value stays.
                isUnderReview = results?.get(
                    Util.d("")
                )?.asBoolean ?: false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
