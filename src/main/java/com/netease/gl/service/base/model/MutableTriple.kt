/*
 * Holds three values that can be reassigned after construction. Equality and hash follow the
 * current values, so mutating a triple held in a hash set or used as a map key breaks lookups.
 */
package com.netease.gl.service.base.model

import com.meituan.robust.ChangeQuickRedirect
import com.netease.xcrash.Util
import java.io.Serializable

data class MutableTriple<A, B, C>(var first: A, var second: B, var third: C) : Serializable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableTriple<*, *, *>) return false
        return first == other.first && second == other.second && third == other.third
    }

    override fun hashCode(): Int {
        // With hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026, and null fields count as 0.
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        result = 31 * result + (third?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The separator is fetched once and used for both gaps.
        val separator = Util.d("")
        return "(" + first + separator + second + separator + third + ")"
    }
}
