/*
 * Carries three optional strings for the comic search screen through a Parcel, and CREATOR lets
 * Android rebuild instances from one.
 */
package com.netease.gl.compfeed.comicsearch.model

import android.os.Parcel
import android.os.Parcelable

class ComicSearchParam(
    val entrancePageKey: String? = null,
    val visitLocation: String? = null,
    val externalHint: String? = null,
) : Parcelable {

    /**
     * Reads the strings in the same order writeToParcel writes them, so the two must change
     * together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entrancePageKey)
        parcel.writeString(visitLocation)
        parcel.writeString(externalHint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComicSearchParam?> {

        override fun createFromParcel(source: Parcel): ComicSearchParam {
            return ComicSearchParam(source)
        }

        override fun newArray(size: Int): Array<ComicSearchParam?> {
            return arrayOfNulls(size)
        }

    }

}
