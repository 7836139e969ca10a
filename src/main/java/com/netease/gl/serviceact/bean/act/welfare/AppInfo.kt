/*
 * Describes one app entry with key, name, banner, extension text, game-center button, icon and
 * weight, all nullable. Value semantics come from hand-written equals, hashCode and toString. Each
 * of these first passes the call to PatchProxy through the shared changeQuickRedirect field, and
 * falls back to its own logic only when the returned result is not marked supported.
 */
package com.netease.gl.serviceact.bean.act.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class AppInfo(
    val appKey: String?,
    val appName: String?,
    val banner: String?,
    val ext: String?,
    val gameCenterBtn: String?,
    val icon: String?,
    val weight: Int?
) {
    /**
     * All seven properties must match with ==, where null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 100512, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            when {
                this === other -> true
                other is AppInfo -> {
                    appKey == other.appKey
                            && appName == other.appName
                            && banner == other.banner
                            && ext == other.ext
                            && gameCenterBtn == other.gameCenterBtn
                            && icon == other.icon
                            && weight == other.weight
                }
                else -> false
            }
        }
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100511, arrayOf(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // Folds properties in declaration order as hash = 31 * hash + value, with 0 for null,
            // and overflow wraps; an entry whose only non-null property is weight 2 hashes to 2.
            var hash = appKey?.hashCode() ?: 0
            hash = 31 * hash + (appName?.hashCode() ?: 0)
            hash = 31 * hash + (banner?.hashCode() ?: 0)
            hash = 31 * hash + (ext?.hashCode() ?: 0)
            hash = 31 * hash + (gameCenterBtn?.hashCode() ?: 0)
            hash = 31 * hash + (icon?.hashCode() ?: 0)
            31 * hash + (weight?.hashCode() ?: 0)
        }
    }

    /**
     * Joins Util.d pieces with each property in order and ends with a closing parenthesis; null
     * properties print as null.
     */
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 100510, arrayOf(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            Util.d("") + appKey + Util.d("") + appName + Util.d("") + banner + Util.d("") + ext + Util.d("") + gameCenterBtn + Util.d("") + icon + Util.d("") + weight + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
