/*
 * Pairs a name with a square id as a value type whose equality and hash both use the two nullable
 * fields in the same order.
 */
package com.netease.gl.compfeed.circle.entity

import com.netease.xcrash.Util

data class Square(
    val name: String?,
    val squareId: String?
) {

    override fun toString(): String = Util.d("") + name + Util.d("") + squareId + ")"

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        // For example, name null and squareId "a" gives 31*0 + 97 = 97.
        result = 31 * result + (squareId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Square) return false

        if (name != other.name) return false
        if (squareId != other.squareId) return false

        return true
    }
}
