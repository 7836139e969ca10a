/*
 * Holds three optional banner strings as a value object with hand-written equals, hashCode and
 * toString. Each method first lets a loaded Robust patch answer through PatchProxy, and otherwise
 * applies plain field-by-field logic over all three fields.
 */
package com.netease.gl.servicesearch.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class SimpleBanner(val bannerUrl: String?, val jumpUrl: String?, val title: String?) {
    companion object {
        // Robust hot-patch redirect; null unless a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119549, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        // Each null field counts as 0 and the fields are combined in declaration order. Example:
        // with only title "a" set, the hash is 97, because "a".hashCode() is 97.
        return if (result.isSupported) result.result as Int else ((bannerUrl?.hashCode() ?: 0) * 31 + (jumpUrl?.hashCode() ?: 0)) * 31 + (title?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 119548, arrayOf<Class<*>>(), String::class.java)
        // A null field appears as the text "null" in the output.
        return if (result.isSupported) result.result as String else Util.d("") + bannerUrl + Util.d("") + jumpUrl + Util.d("") + title + ")"
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 119550, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) result.result as Boolean else if (this === other) {
            true
        } else {
            if (other is SimpleBanner) {
                // Nulls compare equal to nulls, so two banners whose fields are all null are
                // equal.
                return bannerUrl == other.bannerUrl && jumpUrl == other.jumpUrl && title == other.title
            }
            false
        }
    }
}
