/*
 * Decides whether a secondary tab, named by an anchor string, should be shown by matching the
 * anchor against fixed keys and calling a per-tab check. Empty or unmatched anchors count as
 * visible. One check hides its tab in minor mode, and the other two always report hidden. Each
 * method first asks Robust's PatchProxy whether a patch supplies the answer.
 */
package com.netease.gl.compfeed.strategy

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.xcrash.Util

object SecondaryTabVisibilityChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isSecondaryTabVisible(anchor: String?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(anchor), null, changeQuickRedirect, true, 68782, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null or empty anchor names no tab to check, so the caller is told to show it.
        if (anchor.isNullOrEmpty()) {
            return true
        }
        return when (anchor) {
            Util.d("") -> isComicTabVisible()
            Util.d("") -> isPlazaTabVisible()
            Util.d("") -> isLiveTabVisible()
            Util.d("") -> isComicTabVisible()
            Util.d("") -> isPlazaTabVisible()
            else -> { true }
        }
    }

    private fun isComicTabVisible(): Boolean {
        val trigger: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68783, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (trigger.isSupported) {
            return trigger.result as Boolean
        }
        // Visible exactly when minor mode is off.
        return !MinorHelper.isMinorMode()
    }

    private fun isPlazaTabVisible(): Boolean = false

    private fun isLiveTabVisible(): Boolean = false
}
