/*
 * Immutable, Serializable pair of nullable width and height floats, attached to view nodes and
 * copied by their deepCopy. Every method first checks the Robust hook and returns a supported
 * patch result instead of running its own body. Otherwise deepCopy, toString, equals and hashCode
 * work only on the two values.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Either dimension may be null, and both default to null.
 */
data class Size(
    val width: Float? = null,
    val height: Float? = null
) : Serializable {

    fun deepCopy(): Size {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101517,
                    arrayOfNulls(0),
                    Size::class.java
                )
            if (redirect.isSupported) {
                return redirect.result as Size
            }
        }
        // Since both fields are read-only primitives or null, a new instance with the same values
        // is a full copy.
        return Size(width, height)
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101520,
                    arrayOfNulls(0),
                    String::class.java
                )
            if (redirect.isSupported) {
                return redirect.result as String
            }
        }
        // Null dimensions print as the text null; labels come from Util.d and the text ends with a
        // parenthesis.
        return buildString {
            append(Util.d(""))
            append(width)
            append(Util.d(""))
            append(height)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(other),
                    this,
                    changeQuickRedirect,
                    false,
                    101522,
                    arrayOf<Class<*>>(Any::class.java),
                    Boolean::class.javaPrimitiveType
                )
            if (redirect.isSupported) {
                return redirect.result as Boolean
            }
        }
        // Two sizes are equal only when both width and height match, with null matching only null.
        return when {
            this === other -> true
            other !is Size -> false
            else -> (width == other.width && height == other.height)
        }
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val redirect =
                PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    101521,
                    arrayOfNulls(0),
                    Int::class.javaPrimitiveType
                )
            if (redirect.isSupported) {
                return redirect.result as Int
            }
        }
        // A null dimension counts as 0, so Size(null, null) hashes to 0, and Size(null, h) hashes
        // to h's own hash code.
        var result = width?.hashCode() ?: 0
        result = 31 * result + (height?.hashCode() ?: 0)
        return result
    }

    /**
     * Static hook read at the start of every method in this class; null means no patch is active.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
