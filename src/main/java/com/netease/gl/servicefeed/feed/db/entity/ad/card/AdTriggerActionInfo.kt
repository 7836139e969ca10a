/*
 * Holds one nullable type string, mapped by Gson to "type". It can be passed as Serializable or as
 * Parcelable.
 */
package com.netease.gl.servicefeed.feed.db.entity.ad.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

public class AdTriggerActionInfo(
    @SerializedName("type")
    public var type: String?
) : Serializable, Parcelable {
    /**
     * Reads the single string that writeToParcel writes. If fields are added, reads must follow
     * the same order as writes.
     */
    public constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0
    }

    public companion object CREATOR : Parcelable.Creator<AdTriggerActionInfo> {
        override fun createFromParcel(parcel: Parcel): AdTriggerActionInfo {
            return AdTriggerActionInfo(parcel)
        }

        /**
         * Every slot starts as null, and the caller fills it later.
         */
        override fun newArray(size: Int): Array<AdTriggerActionInfo?> {
            return arrayOfNulls(size)
        }
    }
}
