/*
 * Holds an id, title, icon and url as one parcelable value, built either from a Parcel or from one
 * of two config types through the companion parse methods. Writing to and reading from a Parcel
 * both use the order id, title, icon, url, so the two must change together.
 */
package com.netease.gl.compfeed.circle.activity

import android.os.Parcel
import android.os.Parcelable
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.square.AmuseConfigInfo
import com.netease.xcrash.Util

data class ThemeContentData(
    var id: String?,
    var title: String?,
    var icon: String?,
    var url: String?
) : Parcelable {

    /**
     * Reads the strings back in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Compares all four fields with null-safe ==, so two instances whose fields are all null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeContentData) return false

        return id == other.id && title == other.title && icon == other.icon && url == other.url
    }

    /**
     * Multiplies by 31 before adding each next field's hash, and a null field hashes to 0; with
     * only id set to a value hashing to h, the result is 29791 times h.
     */
    override fun hashCode(): Int {
        return (31 *
                (31 *
                        (31 * id.hashCode() +
                                title.hashCode()) +
                        icon.hashCode()) +
                url.hashCode())
    }

    override fun toString(): String {
        return Util.d("") + id +
                Util.d("") + title +
                Util.d("") + icon +
                Util.d("") + url +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ThemeContentData> {
        override fun createFromParcel(parcel: Parcel): ThemeContentData {
            return ThemeContentData(parcel)
        }

        override fun newArray(size: Int): Array<ThemeContentData?> {
            return arrayOfNulls(size)
        }

        /**
         * Maps the config's name to title and its value to url.
         */
        fun parse(config: AppConfigEntity): ThemeContentData {
            return ThemeContentData(
                config.id,
                config.name,
                config.icon,
                config.value
            )
        }

        /**
         * Maps the info's link to url.
         */
        fun parse(data: AmuseConfigInfo): ThemeContentData {
            return ThemeContentData(
                data.id,
                data.title,
                data.icon,
                data.link
            )
        }
    }
}
