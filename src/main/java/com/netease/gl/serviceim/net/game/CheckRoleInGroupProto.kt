/*
 * Asks the server whether a role belongs to a group. packParams writes the base fields and then
 * appKey, server, groupId and role. unpackResults stores the boolean reply in ret.
 */
package com.netease.gl.serviceim.net.game

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CheckRoleInGroupProto(var appKey: String?, var server: String?, var groupId: String?, var role: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * ret stays false until unpackResults sees a boolean primitive, so a missing or non-boolean
     * reply reads as false.
     */
    var ret = false
    override fun packParams(params: JsonObject?) {
        // If a patch registered in changeQuickRedirect handles this call, PatchProxy reports
        // isSupported and the body below is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    params
                ), this, changeQuickRedirect, false, 114857, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), groupId)
        params?.addProperty(Util.d(""), role)
    }

    override fun unpackResults(results: JsonPrimitive?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ), this, changeQuickRedirect, false, 114858, arrayOf<Class<*>>(JsonPrimitive::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.unpackResults(results)
        if (results != null && results.isBoolean) {
            try {
                ret = results.asBoolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
