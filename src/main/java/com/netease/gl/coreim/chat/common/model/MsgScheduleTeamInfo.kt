package com.netease.gl.coreim.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 赛程里的一支队伍：score 为比分（未开赛时为 null），isWinner 为是否胜方
 */
data class MsgScheduleTeamInfo(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("score")
    val score: Int? = null,
    @SerializedName("winner")
    val isWinner: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeValue(score)
        parcel.writeByte(if (isWinner) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MsgScheduleTeamInfo> {
        override fun createFromParcel(parcel: Parcel): MsgScheduleTeamInfo = MsgScheduleTeamInfo(parcel)

        override fun newArray(size: Int): Array<MsgScheduleTeamInfo?> = arrayOfNulls(size)
    }
}
