/*
 * Holds three optional strings that Gson maps from the same-named JSON keys, and moves them
 * between Android components by writing and reading them in one fixed order.
 */
package com.netease.gl.serviceconfig.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 游戏下载进度配置
 *
 * @property downloadProgress 下载进度
 * @property rewardText 奖励文字
 * @property rewardImage 奖励图片
 */
data class DownloadProgressConfig(
    @SerializedName("downloadProgress")
    val downloadProgress: String? = null,
    @SerializedName("rewardText")
    val rewardText: String? = null,
    @SerializedName("rewardImage")
    val rewardImage: String? = null
) : Parcelable, Serializable {

    /**
     * Reads the three strings in the order writeToParcel writes them; a null that was written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Changing this order without changing the reading constructor to match would put values into
     * the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(downloadProgress)
        parcel.writeString(rewardText)
        parcel.writeString(rewardImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a companion named CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DownloadProgressConfig> {

        override fun createFromParcel(parcel: Parcel): DownloadProgressConfig {
            return DownloadProgressConfig(parcel)
        }

        override fun newArray(size: Int): Array<DownloadProgressConfig?> {
            return arrayOfNulls(size)
        }
    }
}
