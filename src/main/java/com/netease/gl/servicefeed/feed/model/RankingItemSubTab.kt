/*
 * Carries one sub-tab of a ranking page, made up of banner, link, title, subtitle and type strings
 * plus an active flag, and passes it between Android components as a Parcelable. writeToParcel and
 * the secondary constructor follow one fixed field order, and equals and hashCode cover the same
 * six fields.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util

data class RankingItemSubTab(
        val banner: String?,
        val link: String?,
        val title: String?,
        val subTitle: String?,
        val type: String?,
        val active: Boolean?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner)
        parcel.writeString(link)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(type)
        // The == true comparison lets a nullable Boolean choose a byte, so false and null both map
        // to 0.
        parcel.writeByte(if (active == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {

        return this === other || other is RankingItemSubTab
                &&         banner == other.banner
                &&           link == other.link
                &&          title == other.title
                &&       subTitle == other.subTitle
                &&           type == other.type
                &&         active == other.active
    }

    override fun hashCode(): Int {

        // If banner is null, the elvis yields the Int 0, whose hash is 0; otherwise the String's
        // own hash starts the multiply-by-31 fold over the remaining fields.
        return (banner ?: 0).hashCode()
                            .times(   31)
                            .plus(link?.hashCode() ?: 0)
                            .times(      31)
                            .plus(title?.hashCode() ?: 0)
                            .times(         31)
                            .plus(subTitle?.hashCode() ?: 0)
                            .times(            31)
                            .plus(type?.hashCode() ?: 0)
                            .times(               31)
                            .plus(active?.hashCode() ?: 0)
    }

    /**
     * Puts a separator string from Util.d before each field and closes with ")". A null active
     * prints here as "null", although after a parcel round trip it would be false.
     */
    override fun toString() = (Util.d("") + banner + Util.d("")
                                                           + link + Util.d("")
                                                           + title + Util.d("")
                                                           + subTitle + Util.d("")
                                                           + type + Util.d("")
                                                           + active + ")")

    /**
     * Named CREATOR so Kotlin emits the static CREATOR field that the Parcelable machinery reads.
     */
    companion object CREATOR : Parcelable.Creator<RankingItemSubTab> {
        override fun createFromParcel(parcel: Parcel): RankingItemSubTab {
            return RankingItemSubTab(parcel)
        }

        override fun newArray(size: Int): Array<RankingItemSubTab?> {
            return arrayOfNulls(size)
        }
    }
}
