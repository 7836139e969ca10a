/*
 * Carries a theme color and its extension string as a value that can pass through an Android
 * Parcel or Java serialization. writeToParcel and the Parcel constructor form a pair, and CREATOR
 * uses that constructor to rebuild the object.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 主题色
 *
 * ## 主题色配置
 * [themeColor]
 *
 * ## 主题色扩展配置
 * [themeColorExt]
 */
data class ThemeColorConfig(
    val themeColor: String?,
    val themeColorExt: String?
) : Parcelable, Serializable {

    /**
     * Reads the strings in the same order writeToParcel writes them, themeColor first; if the two
     * orders differ, the fields swap.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(themeColor)
        parcel.writeString(themeColorExt)
    }

    /**
     * Returns 0 because neither field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return Util.d("") + themeColor +
                Util.d("") + themeColorExt +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is ThemeColorConfig) {
            val matchThemeColor = themeColor == other.themeColor
            val matchThemeColorExt = themeColorExt == other.themeColorExt

            return matchThemeColor && matchThemeColorExt
        }
        return false
    }

    override fun hashCode(): Int {
        var result = themeColor?.hashCode() ?: 0
        result = 31 * result + (themeColorExt?.hashCode() ?: 0)
        return result
    }

    /**
     * The companion is named CREATOR so the framework can find it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ThemeColorConfig> {

        override fun createFromParcel(parcel: Parcel): ThemeColorConfig {
            return ThemeColorConfig(parcel)
        }

        override fun newArray(size: Int): Array<ThemeColorConfig?> {
            return arrayOfNulls(size)
        }
    }
}
