/*
 * Describes optional text formatting as a serializable value whose four fields all default to
 * null. deepCopy returns the PatchProxy result when changeQuickRedirect supports the call, and
 * otherwise builds a new FontStyle from the same values.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class FontStyle(
    val fontSize: Float? = null,
    val fontWeight: String? = null, // 如bold,light等
    val textColor: String? = null,
    val lineLimit: Int? = null
) : Serializable {
    fun deepCopy(): FontStyle {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            FontStyle.changeQuickRedirect,
            false,
            101492,
            arrayOf<Class<*>>(),
            FontStyle::class.java
        ).let {
            if (it.isSupported){
                return@deepCopy it.result as FontStyle
            }
            // Every field is an immutable value, so copying them one by one already gives a full
            // copy.
            FontStyle(
                fontSize = fontSize,
                fontWeight = fontWeight,
                textColor = textColor,
                lineLimit = lineLimit
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
