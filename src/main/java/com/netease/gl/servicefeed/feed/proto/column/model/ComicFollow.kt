/*
 * Holds a follow record's id with its create and update times, named for Gson, and passes it
 * between Android components as a Parcel. The Parcel constructor and writeToParcel must use the
 * same field order: id, then createTime, then updateTime.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ComicFollow() : Parcelable {
    // ID
    @SerializedName("id")
    var id: String? = null
    // 创建时间
    @SerializedName("createTime")
    var createTime: Long = 0
    // 修改时间
    @SerializedName("updateTime")
    var updateTime: Long = 0

    /**
     * Starts from the no-arg defaults, then overwrites each field from the Parcel in write order.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
    }

    companion object CREATOR : Parcelable.Creator<ComicFollow> {
        override fun createFromParcel(parcel: Parcel): ComicFollow {
            return ComicFollow(parcel)
        }

        override fun newArray(size: Int): Array<ComicFollow?> {
            return arrayOfNulls(size)
        }
    }
}
