/*
 * Describes one tool item's theme as three strings, all empty by default; subtitle is bound to its
 * JSON key, and the other two use their property names. Each setter first offers the assignment to
 * a Robust patch through PatchProxy and stores the value only when no patch reports it handled.
 */
package com.netease.gl.compfeed.circle2025.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RedBookV2ToolItemThemeConfig {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("subtitle")
    var subTitle: String = ""
        set(value) {
            // Gson writes the backing fields by reflection, so parsing JSON bypasses this check;
            // it runs only on assignments made in code.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 22536, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var background: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 22537, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var placeholder: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 22538, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
}
