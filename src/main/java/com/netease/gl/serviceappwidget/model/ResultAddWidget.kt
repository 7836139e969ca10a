/*
 * Holds a preset widget id and whether it was added to the desktop, read from and written to JSON
 * under the names in its SerializedName annotations. Each of equals, hashCode and toString first
 * asks PatchProxy, passing its own numeric index. If the proxy reports isSupported, its result is
 * returned; otherwise the built-in comparison, hash or text is produced.
 */
package com.netease.gl.serviceappwidget.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class ResultAddWidget(
    @SerializedName("presetWidgetId")
    var presetWidgetId: String? = null,
    @SerializedName("isAddedToDesktop")
    var isAddedToDesktop: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 101747,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is ResultAddWidget) {
            false
        } else {
            val other1 = other as ResultAddWidget
            // Both fields are compared with ==, so two null ids count as equal, and a null flag
            // matches only another null flag.
            presetWidgetId == other1.presetWidgetId && isAddedToDesktop == other1.isAddedToDesktop
        }
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 101746,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType)
        return if (proxy.isSupported) {
            proxy.result as Int
        } else {
            val result = presetWidgetId?.hashCode() ?: 0
            // Null fields hash as 0, so (null, null) gives 0 and (null, true) gives 31*0 + 1231 =
            // 1231.
            31 * result + (isAddedToDesktop?.hashCode() ?: 0)
        }
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 101745,
            arrayOf<Class<*>?>(),
            String::class.java)
        // Null fields print as the text null, and the pieces from Util.d come between the fields,
        // ending with ')'.
        return if (proxy.isSupported) proxy.result as String else Util.d("") + presetWidgetId + Util.d(
            "") + isAddedToDesktop + ')'
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
