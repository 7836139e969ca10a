package com.netease.gl.coreim.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The outcome of a match schedule in a message: where its playback is. */
data class MsgOutcomeInfo(
        @SerializedName("playbackUrl") val playbackUrl: String? = null
) : Serializable, Parcelable {
    companion object CREATOR : Parcelable.Creator<MsgOutcomeInfo> {
        override fun createFromParcel(parcel: Parcel): MsgOutcomeInfo = MsgOutcomeInfo(parcel)

        override fun newArray(size: Int): Array<MsgOutcomeInfo?> = arrayOfNulls(size)
    }

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playbackUrl)
    }

    override fun describeContents(): Int = 0
}
