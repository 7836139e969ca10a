/*
 * Immutable icon and uid pair that Android can flatten into a Parcel and rebuild from one, so it
 * can be passed anywhere a Parcelable is required.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable

data class GameFriendsForRankingInfo(val icon: String?, val uid: String?) : Parcelable {
    /**
     * Reads icon first and then uid, the same order writeToParcel writes them; swapping either
     * side would exchange the two values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<GameFriendsForRankingInfo> {
        override fun createFromParcel(parcel: Parcel): GameFriendsForRankingInfo {
            return GameFriendsForRankingInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameFriendsForRankingInfo?> {
            return arrayOfNulls(size)
        }
    }

}
