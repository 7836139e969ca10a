/*
 * Holds the list of tool item themes, empty by default; assigning a new list passes through
 * PatchProxy first, and the list is not replaced if a Robust patch reports the call handled.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RedBookV2ToolThemeConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var list: MutableList<RedBookV2ToolItemThemeConfig> = mutableListOf()
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 22539, arrayOf(MutableList::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
