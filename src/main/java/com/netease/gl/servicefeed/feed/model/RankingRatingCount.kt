/*
 * Aggregates a rating: a per-score breakdown in rangeDetails plus totals and a threshold. It is
 * flattened to a Parcel in a fixed order and rebuilt by CREATOR through the Parcel constructor.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RankingRatingCount(
    val rangeDetails: MutableList<RankingRangeDetails>?,
    val totalScore: Float,
    val totalScoreDecimal: Float,
    val totalScorer: Int,
    val statisticThreshold: Int
): Parcelable, Serializable {
    /**
     * The read order must mirror writeToParcel: list, totalScore, totalScoreDecimal, totalScorer,
     * then statisticThreshold. createTypedArrayList yields an ArrayList, which fits the
     * MutableList field.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(RankingRangeDetails.CREATOR),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList writes -1 for a null list, so a null rangeDetails reads back as null.
        parcel.writeTypedList(rangeDetails)
        parcel.writeFloat(totalScore)
        parcel.writeFloat(totalScoreDecimal)
        parcel.writeInt(totalScorer)
        parcel.writeInt(statisticThreshold)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingRatingCount> {
        override fun createFromParcel(parcel: Parcel): RankingRatingCount {
            return RankingRatingCount(parcel)
        }

        override fun newArray(size: Int): Array<RankingRatingCount?> {
            return arrayOfNulls(size)
        }
    }
}
