/*
 * Carries a hot count and an optional list of trend strings, and is both Parcelable and
 * Serializable so it can travel in an Android Parcel or through Java serialization.
 */
package com.netease.gl.servicefeed.feed.db.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FeedRecommendAirecTag(
    val columnHot: Int = 0,
    val columnTrend: List<String>? = null,
) : Parcelable, Serializable {

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would misread the Parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(columnHot)
        parcel.writeStringList(columnTrend)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FeedRecommendAirecTag> {
        override fun createFromParcel(parcel: Parcel) = FeedRecommendAirecTag(parcel)
        override fun newArray(size: Int) = arrayOfNulls<FeedRecommendAirecTag>(size)
    }
}
