/*
 * Log bean holding one type string, with equality and hashing based only on that string.
 */
package com.netease.gl.servicefeed.feed.log.bean

import com.netease.xcrash.Util

data class FriendInformationInfo(
    val type: String = Util.d("")) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FriendInformationInfo) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    /**
     * Builds the text from a Util.d prefix, then the type, then a closing parenthesis.
     */
    override fun toString(): String {
        return buildString {
            append(Util.d(""))
            append(type)
            append(")")
        }
    }

}
