/*
 * Holds four nullable strings that identify a ranking and its group, and moves them between
 * Android components as a Parcel or through Java serialization. The Parcel constructor reads in
 * the order writeToParcel writes, and CREATOR rebuilds instances from that stream.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util
import java.io.Serializable

data class RankingCommon(
    val rankingId: String?,
    val rankingName: String?,
    val createType: String?,
    val groupId: String?,
) : Parcelable, Serializable {

    /**
     * The order must match writeToParcel, because a Parcel stores no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rankingId)
        parcel.writeString(rankingName)
        parcel.writeString(createType)
        parcel.writeString(groupId)
    }

    /**
     * == compares nullable strings without throwing when createType is null.
     */
    fun isUserCreate():Boolean{
        return Util.d("") == createType
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingCommon> {
        override fun createFromParcel(parcel: Parcel): RankingCommon {
            return RankingCommon(parcel)
        }

        override fun newArray(size: Int): Array<RankingCommon?> {
            return arrayOfNulls(size)
        }
    }

}
