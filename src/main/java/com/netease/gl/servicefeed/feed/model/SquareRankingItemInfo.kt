/*
 * Holds one entry of a square ranking list and carries it between Android components by Parcel or
 * by Java serialization. The secondary constructor reads fields in exactly the order writeToParcel
 * writes them, and the CREATOR companion routes every parcel read through that constructor. The
 * two first-comment properties each expose at most one comment, and only when the ranking item
 * reports itself as excellent.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SquareRankingItemInfo(
    val commonRankingDto: RankingCommon?,
    val hotCount: RankingHotCount?,
    val rankingItem: RankingItemInfo?,
    val ratingCount: RankingRatingCount?,
    val rankingItemRecord: RankingItemRecord?,
    val rankingName: String?,
    val excellentComments: List<RankingComment>? = null,
    val officialComments: List<RankingComment>? = null
) : Parcelable, Serializable {
    /**
     * Reads must mirror writeToParcel field for field, because adding or reordering a field on
     * only one side shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RankingCommon::class.java.classLoader),
        parcel.readParcelable(RankingHotCount::class.java.classLoader),
        parcel.readParcelable(RankingItemInfo::class.java.classLoader),
        parcel.readParcelable(RankingRatingCount::class.java.classLoader),
        parcel.readParcelable(RankingItemRecord::class.java.classLoader),
        parcel.readString(),
        parcel.createTypedArrayList(RankingComment.CREATOR),
        parcel.createTypedArrayList(RankingComment.CREATOR)
    ) {
    }

    /**
     * Null when the list is null or empty, or when rankingItem is null or not excellent; for
     * example, two comments and an excellent item give the first comment.
     */
    val firstExcellentComment: RankingComment?
        get() = excellentComments?.firstOrNull()?.takeIf { rankingItem?.isExcellent() == true }

    val firstOfficialComment: RankingComment?
        get() = officialComments?.firstOrNull()?.takeIf { rankingItem?.isExcellent() == true }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(commonRankingDto, flags)
        parcel.writeParcelable(hotCount, flags)
        parcel.writeParcelable(rankingItem, flags)
        parcel.writeParcelable(ratingCount, flags)
        parcel.writeParcelable(rankingItemRecord, flags)
        parcel.writeString(rankingName)
        parcel.writeTypedList(excellentComments)
        parcel.writeTypedList(officialComments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SquareRankingItemInfo> {
        override fun createFromParcel(parcel: Parcel): SquareRankingItemInfo {
            return SquareRankingItemInfo(parcel)
        }

        override fun newArray(size: Int): Array<SquareRankingItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
