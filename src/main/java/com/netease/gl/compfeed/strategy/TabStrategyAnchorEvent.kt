/*
 * A read-only view over a map of event data that exposes typed fields under fixed keys. Each
 * getter casts with as?, so a missing key or a value of the wrong type reads as null.
 * fromTabStrategy falls back to false in that case. A Robust patch may override any getter.
 */
package com.netease.gl.compfeed.strategy

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

class TabStrategyAnchorEvent(
    val data: Map<String, Any?>
) {
    val episodeId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68811, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            return data[Util.d("")] as? String
        }
    val contentId: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68810, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            return data[Util.d("")] as? String
        }
    val contentType: String?
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68812, arrayOf<Class<*>>(), String::class.java)
            if (result.isSupported) {
                return result.result as String?
            }
            return data[Util.d("")] as? String
        }

    /**
     * Because as? binds before the elvis, a value stored as the string "true" still reads as
     * false.
     */
    val fromTabStrategy: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68813, arrayOf<Class<*>>(), Boolean::class.java)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return data[Util.d("")] as? Boolean ?: false
        }

    /**
     * Kept in the companion, so one patch hook serves every instance.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
