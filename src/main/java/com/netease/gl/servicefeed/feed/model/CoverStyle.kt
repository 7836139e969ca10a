/*
 * Holds a cover's style code, width and height, and can be sent through a Parcel, Java
 * serialization or Gson.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CoverStyle() : Parcelable, Serializable {

    @SerializedName("style")
    var style: Int = -1

    @SerializedName("width")
    var width: Float = 0F

    @SerializedName("height")
    var height: Float = 0F

    /**
     * Reads in the order writeToParcel writes (int, float, float); changing one order without the
     * other garbles values.
     */
    constructor(parcel: Parcel) : this() {
        style = parcel.readInt()
        width = parcel.readFloat()
        height = parcel.readFloat()

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A fresh instance fails, since style starts at -1 and both sizes at 0; style 0 at 1×1 passes,
     * and any zero size fails.
     */
    fun isValid(): Boolean = style >= 0 && width > 0 && height > 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(style)
            writeFloat(width)
            writeFloat(height)
        }
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it.
     */
    companion object CREATOR : Parcelable.Creator<CoverStyle> {
        override fun createFromParcel(parcel: Parcel): CoverStyle {
            return CoverStyle(parcel)
        }

        override fun newArray(size: Int): Array<CoverStyle?> {
            return arrayOfNulls(size)
        }
    }

}
