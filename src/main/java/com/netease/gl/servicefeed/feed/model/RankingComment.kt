package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 榜单条目下展示的一条精选或官方评论
 */
data class RankingComment(
    val id: String?,
    val content: String?
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RankingComment> {
        override fun createFromParcel(parcel: Parcel): RankingComment = RankingComment(parcel)

        override fun newArray(size: Int): Array<RankingComment?> = arrayOfNulls(size)
    }
}
