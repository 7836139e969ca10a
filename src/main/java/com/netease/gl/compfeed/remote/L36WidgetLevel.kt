/*
 * Holds one remote widget level as three nullable strings, with equality, hashing and text form
 * all built from those same fields. Each override first offers its call to the Robust PatchProxy
 * and returns the patched result when supported, otherwise running its own body.
 */
package com.netease.gl.compfeed.remote

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Remote widget related data levels.
 */
data class L36WidgetLevel(
    var levelType: String?,
    var levelIcon: String?,
    var levelName: String?
) {

    /**
     * Robust checks this field in each override; while it is null no patch takes over.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 66331,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) return result.result as Boolean
        if (this === other) return true
        return other is L36WidgetLevel
                && levelType == other.levelType
                && levelIcon == other.levelIcon
                && levelName == other.levelName
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 66330,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (result.isSupported) return result.result as Int
        // Weights 961, 31 and 1 with null as 0 keep equal objects hashing equally; only levelName
        // "a" set gives 97.
        return 31 * 31 * (levelType?.hashCode() ?: 0) + 31 * (levelIcon?.hashCode() ?: 0) + (levelName?.hashCode()
            ?: 0)
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 66329,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) return result.result as String
        // A null field prints as null.
        return Util.d("") + levelType + Util.d("") + levelIcon + Util.d("") + levelName + ")"
    }

}
