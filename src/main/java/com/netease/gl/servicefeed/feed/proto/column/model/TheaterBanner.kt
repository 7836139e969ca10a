/*
 * Holds one theater banner's display data (cover, link, title, priority and a nested colour
 * theme), with every field defaulting to null or zero so partly filled input still builds an
 * object. The companion's token gives Gson the full List<TheaterBanner> type, which type erasure
 * would otherwise lose. Only ThemeExt is Parcelable.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken

data class TheaterBanner(
    val cover: String? = null,
    val id: String? = null,
    val link: String? = null,
    val priority: Int = 0,
    val title: String? = null,
    val subTitle: String? = null,
    val color: ColorInfo? = null
) {
    companion object {
        @JvmField
        val LIST_TYPE_TOKEN = object : TypeToken<List<TheaterBanner>>() {}
    }

    data class ColorInfo(
        val themeExt: ThemeExt? = null
    )

    data class ThemeExt(
        val layer: String?
    ) : Parcelable {
        /**
         * Reads back the single string that writeToParcel writes, so the two must stay in the same
         * order.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(layer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ThemeExt> {
            override fun createFromParcel(parcel: Parcel): ThemeExt {
                return ThemeExt(parcel)
            }

            override fun newArray(size: Int): Array<ThemeExt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
