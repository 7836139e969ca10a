/*
 * Value holder for a badge: a resource id plus its width and height in dp. equals, hashCode and
 * toString are written out by hand, each behind a Robust patch check. All three use the same three
 * fields.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class BadgeInfo(
    val resId: Int,
    val widthDp: Float,
    val heightDp: Float,
) {

    override fun equals(other: Any?): Boolean {
        val patch = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            68414,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        )
        return if (patch.isSupported) {
            patch.result as Boolean
        } else {
            when {
                this === other -> true
                // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
                // which agrees with the bit-based Float.hashCode used below.
                other !is BadgeInfo -> false
                else -> resId == other.resId
                        && widthDp.compareTo(other.widthDp) == 0
                        && heightDp.compareTo(other.heightDp) == 0
            }
        }
    }

    override fun hashCode(): Int {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            68413,
            arrayOf(),
            Int::class.javaPrimitiveType
        )
        return if (patch.isSupported) {
            patch.result as Int
        } else {
            // Standard 31-multiplier combination: resId 1 with both sizes 0f gives 31 after the
            // width step and 961 after the height.
            var result = resId.hashCode()
            result = 31 * result + widthDp.hashCode()
            result * 31 + heightDp.hashCode()
        }
    }

    override fun toString(): String {
        val patch = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            68412,
            arrayOf(),
            String::class.java
        )
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // Joins the strings returned by Util.d with each field value in order, then closes
            // with a parenthesis.
            Util.d("") + resId + Util.d("") + widthDp + Util.d("") + heightDp + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
