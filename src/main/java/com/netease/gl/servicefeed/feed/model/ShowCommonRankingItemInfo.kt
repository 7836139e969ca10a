/*
 * Describes one ranking entry as a set of nullable parts (ranking data, comments, friends, counts,
 * names and type tags), with equality, hashing and text over all twelve fields. Any part may be
 * absent, and each member treats a null field as a value of its own instead of failing on it.
 */
package com.netease.gl.servicefeed.feed.model

import com.netease.xcrash.Util

data class ShowCommonRankingItemInfo(
    val commonRankingDto: RankingCommon?,
    val excellentComments: List<Comment>?,
    val gameFriends: List<GameFriendSimpleInfo>?,
    val hotCount: RankingHotCount?,
    val officialComments: List<Comment>?,
    val ranking: RankingFullInfo?,
    val rankingItem: RankingItemInfo?,
    val rankingName: String?,
    val rankingRecord: RankingItemRecord?,
    val ratingCount: RankingRatingCount?,
    val tagType: String?,
    val type: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ShowCommonRankingItemInfo) {
            return false
        }
        // Two entries are equal only when every field matches; two null fields count as equal, and
        // lists compare element by element.
        return commonRankingDto == other.commonRankingDto &&
            excellentComments == other.excellentComments &&
            gameFriends == other.gameFriends &&
            hotCount == other.hotCount &&
            officialComments == other.officialComments &&
            ranking == other.ranking &&
            rankingItem == other.rankingItem &&
            rankingName == other.rankingName &&
            rankingRecord == other.rankingRecord &&
            ratingCount == other.ratingCount &&
            tagType == other.tagType &&
            type == other.type
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order, multiplying the running value by 31 before adding
        // the next hash and using 0 for null; for example, if only type is non-null with hash h,
        // the result is h, because every earlier step stays 0.
        var result = commonRankingDto?.hashCode() ?: 0
        result = 31 * result + (excellentComments?.hashCode() ?: 0)
        result = 31 * result + (gameFriends?.hashCode() ?: 0)
        result = 31 * result + (hotCount?.hashCode() ?: 0)
        result = 31 * result + (officialComments?.hashCode() ?: 0)
        result = 31 * result + (ranking?.hashCode() ?: 0)
        result = 31 * result + (rankingItem?.hashCode() ?: 0)
        result = 31 * result + (rankingName?.hashCode() ?: 0)
        result = 31 * result + (rankingRecord?.hashCode() ?: 0)
        result = 31 * result + (ratingCount?.hashCode() ?: 0)
        result = 31 * result + (tagType?.hashCode() ?: 0)
        return 31 * result + (type?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // Concatenates each field between pieces produced by Util.d and ends with a parenthesis;
        // null fields print as null.
        return Util.d("") + commonRankingDto + Util.d("") + excellentComments +
            Util.d("") + gameFriends + Util.d("") + hotCount + Util.d("") + officialComments +
            Util.d("") + ranking + Util.d("") + rankingItem + Util.d("") + rankingName +
            Util.d("") + rankingRecord + Util.d("") + ratingCount + Util.d("") + tagType +
            Util.d("") + type + ")"
    }

}
