/*
 * Carries one score value and how many scorers gave it. It is both Parcelable and Serializable, so
 * it can sit inside a rating breakdown that is passed either way.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RankingRangeDetails(
    val score: Int,
    val scorer: Int
): Parcelable, Serializable {
    /**
     * Reads score and then scorer, matching the write order below. If either side were reordered,
     * the two ints would be silently swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(score)
        parcel.writeInt(scorer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingRangeDetails> {
        override fun createFromParcel(parcel: Parcel): RankingRangeDetails {
            return RankingRangeDetails(parcel)
        }

        override fun newArray(size: Int): Array<RankingRangeDetails?> {
            return arrayOfNulls(size)
        }
    }
}
