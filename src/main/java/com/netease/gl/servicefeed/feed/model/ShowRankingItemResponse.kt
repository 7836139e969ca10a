/*
 * Wraps an optional list of ShowCommonRankingItemInfo entries, with equality, hashing and text
 * that depend only on that list.
 */
package com.netease.gl.servicefeed.feed.model

import com.netease.xcrash.Util

data class ShowRankingItemResponse(
    val commonRankingItemInfoList: List<ShowCommonRankingItemInfo>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowRankingItemResponse) {
            return false
        }
        return commonRankingItemInfoList == other.commonRankingItemInfoList
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches equals, where two null lists are equal.
        return commonRankingItemInfoList?.hashCode() ?: 0
    }

    override fun toString(): String {
        return Util.d("") + commonRankingItemInfoList + ")"
    }

}
