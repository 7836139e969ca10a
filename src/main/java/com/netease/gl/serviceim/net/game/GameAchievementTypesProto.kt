/*
 * Finds which app keys have achievement types. The reply object maps each app key to an array, and
 * unpackResults collects into appKeys the keys whose array is non-empty.
 */
package com.netease.gl.serviceim.net.game

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameAchievementTypesProto : GLApiProto() {

    /**
     * Only unpackResults fills this list and nothing clears it, so a second reply appends to the
     * earlier keys.
     */
    val appKeys = mutableListOf<String>()

     override  fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    results
                ), this, changeQuickRedirect, false, 114860, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.unpackResults(results)
        if (results != null) {
            try {
                val keys = results.keySet()
                for (key in keys) {
                    // getAsJsonArray throws when a value is not an array. The catch then ends the
                    // loop but keeps the keys already added. For example, {a:[1], b:[], c:[2]}
                    // yields a and c.
                    val types = results.getAsJsonArray(key)
                    if (types != null && types.size() > 0) {
                        appKeys.add(key)
                    }
                }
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
