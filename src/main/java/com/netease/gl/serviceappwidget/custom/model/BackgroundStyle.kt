/*
 * Holds a background colour string and a corner radius. The class is serializable, and two styles
 * are equal when both fields match.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util
import java.io.Serializable

data class BackgroundStyle(
    val backgroundColor: String? = null,
    val cornerRadius: Float? = null
) : Serializable {

    /**
     * Both fields hold immutable values, so sharing them leaves the copy independent of the
     * source.
     */
    fun deepCopy(): BackgroundStyle {
        return BackgroundStyle(backgroundColor, cornerRadius)
    }

    override fun toString(): String {
        return Util.d("") + backgroundColor + Util.d("") + cornerRadius + ")"
    }

    override fun hashCode(): Int {
        var result: Int
        result = if (backgroundColor != null) backgroundColor!!.hashCode() else 0
        // For example, with backgroundColor null the result is just the radius hash, and with both
        // fields null it is 0.
        result = 31 * result + if (cornerRadius != null) cornerRadius!!.hashCode() else 0
        return result

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundStyle) return false

        if (backgroundColor != other.backgroundColor) return false
        return cornerRadius == other.cornerRadius
    }
}
