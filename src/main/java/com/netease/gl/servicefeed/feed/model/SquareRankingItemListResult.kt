/*
 * Wraps a whole ranking result (the ranking header, its entries, a scorer total and theme colors)
 * as a Parcelable that writes and reads its four fields in one fixed order.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class SquareRankingItemListResult(
    val ranking: RankingCommon?,
    val rankingList: List<SquareRankingItemInfo>?,
    val sumTotalScorer: Long?,
    val themeColorConfigs: List<ThemeColorConfig>?
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RankingCommon::class.java.classLoader),
        parcel.createTypedArrayList(SquareRankingItemInfo),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.createTypedArrayList(ThemeColorConfig)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ranking, flags)
        parcel.writeTypedList(rankingList)
        parcel.writeValue(sumTotalScorer)
        parcel.writeTypedList(themeColorConfigs)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SquareRankingItemListResult> {
        override fun createFromParcel(parcel: Parcel): SquareRankingItemListResult {
            return SquareRankingItemListResult(parcel)
        }

        override fun newArray(size: Int): Array<SquareRankingItemListResult?> {
            return arrayOfNulls(size)
        }
    }
}
