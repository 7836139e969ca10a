/*
 * Carries one live-stream tab, filled by Gson from the keys tabId, icon, name and recommendId and
 * passed between Android components as a Parcelable. writeToParcel writes the four strings, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order, so the two
 * must change together.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class LiveStreamTab(
    @SerializedName("tabId")
    var tabId: String? = null,
    @SerializedName("icon")
    var tabIcon: String? = null,
    @SerializedName("name")
    var tabName: String? = null,
    @SerializedName("recommendId")
    var recommendId: String? = null
): Parcelable {

    /**
     * Reads in the order writeToParcel writes; any mismatch would put values into the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is LiveStreamTab) {
            if (this.tabId == other.tabId &&
                this.tabIcon == other.tabIcon &&
                this.tabName == other.tabName &&
                this.recommendId == other.recommendId
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the same 31-based fold over the fields as equals compares, counting null as 0, so
        // equal tabs hash alike.
        var result = tabId?.hashCode() ?: 0
        result = 31 * result + (tabIcon?.hashCode() ?: 0)
        result = 31 * result + (tabName?.hashCode() ?: 0)
        result = 31 * result + (recommendId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") + tabId + Util.d("") + tabIcon +
            Util.d("") + tabName + Util.d("") + recommendId + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tabId)
        parcel.writeString(tabIcon)
        parcel.writeString(tabName)
        parcel.writeString(recommendId)
    }

    /**
     * The framework looks this object up by the name CREATOR; newArray returns an array of nulls
     * for it to fill.
     */
    companion object CREATOR : Parcelable.Creator<LiveStreamTab> {
        override fun createFromParcel(parcel: Parcel): LiveStreamTab {
            return LiveStreamTab(parcel)
        }

        override fun newArray(size: Int): Array<LiveStreamTab?> {
            return arrayOfNulls(size)
        }
    }
}
