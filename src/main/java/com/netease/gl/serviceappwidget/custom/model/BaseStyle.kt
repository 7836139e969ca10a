/*
 * Holds a node's optional visual settings as a serializable value, with every field nullable and
 * defaulting to null. deepCopy lets PatchProxy answer first through changeQuickRedirect, and
 * otherwise rebuilds the style.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

data class BaseStyle(
    val cornerRadius: Float? = null,
    val backgroundStyle: BackgroundStyle? = null,
    val alpha: Float? = null,
    val hidden: Boolean? = null,
) : Serializable {
    fun deepCopy(): BaseStyle {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            BaseStyle.changeQuickRedirect,
            false,
            101478,
            arrayOf<Class<*>>(),
            BaseStyle::class.java
        ).let {
            if (it.isSupported) {
                return@deepCopy it.result as BaseStyle
            }
            // Scalars are copied as they are. Only backgroundStyle goes through its own deepCopy,
            // and a null one stays null.
            BaseStyle(
                cornerRadius = cornerRadius,
                backgroundStyle = backgroundStyle?.deepCopy(),
                alpha = alpha,
                hidden = hidden
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
