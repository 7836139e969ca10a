/*
 * Reads one boolean member of a JSON object reply into switchDiscover. unpackResults runs the base
 * handling and the read only when PatchProxy.proxy does not report the call as supported.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UserCharacterProto : GLApiProto() {
    
    /**
     * Stays false until a reply sets it.
     */
    var switchDiscover = false

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ),
                this,
                changeQuickRedirect,
                false,
                124173,
                arrayOf<Class<*>?>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            try {
                // Only an explicit true sets the flag; a null reply, a missing member or false all
                // give false, while a member that cannot be read as a boolean throws and is
                // silently caught, keeping the earlier value.
                switchDiscover = if (results?.get(
                        Util.d("")
                    )?.asBoolean == true
                ) {
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
