/*
 * Checks whether a game identifier matches one fixed value: isYongJieWuJian compares an app key
 * and isGuangYu compares a package name, each against a string from Util.d through
 * StringUtil.safeEquals. Each method first offers the call to the Robust patch hook, and a handled
 * call returns the patch's Boolean instead.
 */
package com.netease.gl.service.cg.zennorio

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.xcrash.Util

object GameUtils {
    const val HAI_MA = ""
    const val WEI_ER = ""
    fun isYongJieWuJian(appKey: String?): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(
                appKey
            ), this, changeQuickRedirect, false, 93730, arrayOf(
                String::class.java
            ), Boolean::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        return StringUtil.safeEquals(Util.d(""), appKey)
    }

    fun isGuangYu(gamePackageName: String?): Boolean {
        val patchProxy = PatchProxy.proxy(
            arrayOf<Any?>(
                gamePackageName
            ), this, changeQuickRedirect, false, 93731, arrayOf(
                String::class.java
            ), Boolean::class.javaPrimitiveType
        )
        if (patchProxy.isSupported) {
            return patchProxy.result as Boolean
        }
        return StringUtil.safeEquals(Util.d(""), gamePackageName)
    }

    /**
     * Redirect slot read by the PatchProxy calls in both methods.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
