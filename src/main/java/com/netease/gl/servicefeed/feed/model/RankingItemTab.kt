/*
 * Holds one ranking tab: a name plus its sub tabs. It travels between Android components as a
 * Parcelable. The Parcel constructor reads the name first and then the typed list, the same order
 * in which writeToParcel writes them.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable

data class RankingItemTab(
        val tabName: String?,
        val subList: List<RankingItemSubTab>?
) : Parcelable {
    /** The tab is shown when it has a sub tab that can be shown. */
    val visible: Boolean
        get() = isValid()

    fun isValid(): Boolean {
        // A sub tab counts only if its title, banner and link are all non-blank and active is
        // exactly true, so a null active fails. A null subList gives false.
        return subList?.filter {
            !it.title.isNullOrBlank() && !it.banner.isNullOrBlank() && !it.link.isNullOrBlank() && it.active == true
        }?.isNotEmpty() ?: false
    }

    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(RankingItemSubTab.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabName)
        parcel.writeTypedList(subList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingItemTab> {
        override fun createFromParcel(parcel: Parcel): RankingItemTab {
            return RankingItemTab(parcel)
        }

        override fun newArray(size: Int): Array<RankingItemTab?> {
            return arrayOfNulls(size)
        }
    }
}
