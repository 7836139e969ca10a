/*
 * Holds a book-friend count, an optional list of BookFriendInfo and an optional square id, with
 * equals, hashCode and toString written out over these three values.
 */
package com.netease.gl.servicefeed.feed.bean.square

import com.netease.xcrash.Util

data class GameAndBookFriendStatus(
        val bookFriendCount: Int,
        val bookFriendInfoList: List<BookFriendInfo>?,
        val squareId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameAndBookFriendStatus) return false

        if (bookFriendCount != other.bookFriendCount) return false
        // List equality compares elements in order, so the same entries in a different order do
        // not match.
        if (bookFriendInfoList != other.bookFriendInfoList) return false
        if (squareId != other.squareId) return false

        return true
    }

    override fun hashCode(): Int {
        // With count 2 and both other fields null, the result goes 2, then 62, then 1922.
        var result = bookFriendCount.hashCode()
        result = 31 * result + (bookFriendInfoList?.hashCode() ?: 0)
        result = 31 * result + (squareId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + bookFriendCount +
                Util.d("") + bookFriendInfoList + Util.d("") +
                squareId + ")"
    }
}
