/*
 * Holds seven nullable fields (four strings, two integer sizes and a flag) and lets an instance
 * travel between Android components as a Parcel or through Java serialization. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, and CREATOR is what the
 * platform calls to rebuild instances.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RankingCommentRich(
    val mimeType: String?,
    val url: String?,
    val name: String?,
    val width: Int?,
    val height: Int?,
    val imageType: String?,
    val mediumBlock: Boolean?
) : Parcelable, Serializable {

    /**
     * Reads in exactly the order writeToParcel writes. The nullable Int and Boolean fields use
     * readValue, which can restore null, and as? turns any value of another type into null rather
     * than throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mimeType)
        parcel.writeString(url)
        parcel.writeString(name)
        // writeValue records the value's type along with it, so a null width or height survives;
        // writeInt could not carry null.
        parcel.writeValue(width)
        parcel.writeValue(height)
        parcel.writeString(imageType)
        parcel.writeValue(mediumBlock)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankingCommentRich> {
        override fun createFromParcel(parcel: Parcel): RankingCommentRich {
            return RankingCommentRich(parcel)
        }

        /**
         * Returns an array of nulls of the requested size, as the Creator contract asks for typed
         * arrays.
         */
        override fun newArray(size: Int): Array<RankingCommentRich?> {
            return arrayOfNulls(size)
        }
    }

}
