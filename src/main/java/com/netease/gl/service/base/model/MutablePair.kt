/*
 * Holds two values that can be reassigned after construction. Its equality and hash track the
 * current values, so changing a pair used as a hash key or set member leaves it in the wrong
 * bucket.
 */
package com.netease.gl.service.base.model

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util
import java.io.Serializable

data class MutablePair<A, B>(var first: A, var second: B) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Generic arguments are not checked at runtime, so only the values decide equality.
        if (other !is MutablePair<*, *>) return false
        return first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "(" + first + Util.d("") + second + ")"
    }
}
