/*
 * Describes a game by a required appKey plus an optional icon and name, as a value object with
 * hand-written equals, hashCode and toString. Each method first lets a loaded Robust patch decide
 * through PatchProxy, and otherwise compares or hashes all three fields.
 */
package com.netease.gl.servicesearch.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class SimpleGame(val appKey: String, val icon: String?, val name: String?) {
    companion object {
        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119554, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // appKey is non-null, so it is hashed directly, while a null icon or name adds 0. Example:
        // appKey "a" with both others null gives 97 * 31 * 31 = 93217.
        return if (result.isSupported) result.result as Int else (appKey.hashCode() * 31 + (icon?.hashCode() ?: 0)) * 31 + (name?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119553, arrayOf<Class<*>>(), String::class.java)
        // The output joins the field values with text returned by Util.d and closes with ")".
        return if (result.isSupported) result.result as String else Util.d("") + appKey + Util.d("") + icon + Util.d("") + name + ")"
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 119555, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else if (this === other) {
            true
        } else {
            if (other is SimpleGame) {
                // Two games with the same appKey but different icon or name are not equal.
                return appKey == other.appKey && icon == other.icon && name == other.name
            }
            false
        }
    }
}
