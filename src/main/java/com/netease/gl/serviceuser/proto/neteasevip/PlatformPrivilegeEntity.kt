/*
 * Describes one platform privilege and implements Serializable, so whole instances can be stored
 * or passed. The companion's TypeToken lets Gson read a JSON array of these. isBubble and
 * isEntrySpecialEffect classify an entry by comparing type with a fixed string from Util.d. Each
 * first asks PatchProxy, and a patched result replaces the comparison.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

class PlatformPrivilegeEntity(val icon: String?, val leastUnlockLv: String?, val name: String?, val rightId: String?, val type: String?, val used: Boolean?) : Serializable {

    companion object {
        val LIST_TYPE_TOKEN = object : TypeToken<List<PlatformPrivilegeEntity?>?>() {}

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun isBubble(): Boolean {
        // If a patch is registered for method id 124304, its result is cast to Boolean and
        // returned instead of the comparison.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 124304, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Kotlin's == is null-safe, so a null type yields false here whenever the compared string
        // is non-null.
        return type == Util.d("")
    }

    fun isEntrySpecialEffect(): Boolean {
        // Same patch check as isBubble, under method id 124305.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 124305, arrayOf<Class<*>>(), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return type == Util.d("")
    }

}
