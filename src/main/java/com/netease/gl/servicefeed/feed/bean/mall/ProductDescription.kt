/*
 * Holds a product's description text with an optional image and sends it through an Android
 * Parcel, where the image travels as a Serializable. A Gson TypeToken in the companion gives the
 * generic type needed to parse a JSON list of descriptions.
 */
package com.netease.gl.servicefeed.feed.bean.mall

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

/**
 * Description: 商品描述
 */
data class ProductDescription(
        var descContent: String = "",
        var descImg: Media?
) : Parcelable {

    /**
     * A null descImg is written as a null Serializable and comes back as null, which the cast to
     * Media? allows.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readSerializable() as Media?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(descContent)
        writeSerializable(descImg)
    }

    override fun toString(): String {
        return Util.d("") + descContent + Util.d("") + descImg + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is ProductDescription) {
            return descContent == other.descContent && descImg == other.descImg
        }
        return false
    }

    /**
     * Uses the same two fields as equals, so equal descriptions hash alike. A null descImg adds 0.
     */
    override fun hashCode(): Int {
        var result = descContent.hashCode()
        result = 31 * result + (descImg?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductDescription> {
            override fun createFromParcel(source: Parcel): ProductDescription {
                return ProductDescription(source)
            }


            override fun newArray(size: Int): Array<ProductDescription?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Keeps the full List<ProductDescription> type at runtime for Gson, which a plain class
         * literal cannot express.
         */
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<ProductDescription>> = object : TypeToken<List<ProductDescription>>() {}
    }

}
