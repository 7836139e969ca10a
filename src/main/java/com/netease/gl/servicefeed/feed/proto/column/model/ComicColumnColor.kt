/*
 * Holds a comic column's color theme record under Gson field names, and passes it between Android
 * components either as a Parcel or through Java serialization. The colorScheme string is parsed as
 * JSON each time detailPageColor is read, so no parsed result is kept. The Parcel constructor
 * reads fields in the same order that writeToParcel writes them, and CREATOR rebuilds instances
 * from that stream.
 */
package com.netease.gl.servicefeed.feed.proto.column.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import org.json.JSONObject
import java.io.Serializable

data class ComicColumnColor(
        // 主题名称
        @SerializedName("themeName")
        var themeName: String? = null,
        // 创建时间
        @SerializedName("createTime")
        var createTime: Long = 0,
        // 删除时间
        @SerializedName("deleteTime")
        var deleteTime: Long = 0,
        // 主题编码
        @SerializedName("themeCode")
        var themeCode: String? = null,
        // 修改时间
        @SerializedName("updateTime")
        var updateTime: Long = 0,
        // 颜色
        @SerializedName("colorScheme")
        var colorScheme: String? = null
) : Parcelable, Serializable {
    /**
     * Returns null when colorScheme is null or empty, or when it is not valid JSON; in that last
     * case the exception is printed and swallowed. Otherwise it returns one string value from the
     * parsed object, or an empty string when that key is absent.
     */
    val detailPageColor: String?
        get() = try {
            if (colorScheme.isNullOrEmpty()) {
                null
            } else {
                val obj = JSONObject(colorScheme!!)
                obj.optString(Util.d(""), "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }


    /**
     * The read order must match writeToParcel exactly: themeName, createTime, deleteTime,
     * themeCode, updateTime, colorScheme. Changing one order without the other shifts the values
     * into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(themeName)
        parcel.writeLong(createTime)
        parcel.writeLong(deleteTime)
        parcel.writeString(themeCode)
        parcel.writeLong(updateTime)
        parcel.writeString(colorScheme)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances are equal only when all six fields match, which mirrors hashCode. Equal
     * objects therefore hash alike in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComicColumnColor) return false

        if (themeName != other.themeName ||
            createTime != other.createTime ||
            deleteTime != other.deleteTime ||
            themeCode != other.themeCode ||
            updateTime != other.updateTime ||
            colorScheme != other.colorScheme
        ) {
            return false
        }

        return true
    }

    /**
     * Combines the six fields in constructor order with the multiply-by-31 scheme, using 0 for
     * each null string. For example, an instance with all default values gives 0 at every step and
     * returns 0.
     */
    override fun hashCode(): Int {
        var result = themeName?.hashCode() ?: 0
        result = 31 * result + createTime.hashCode()
        result = 31 * result + deleteTime.hashCode()
        result = 31 * result + (themeCode?.hashCode() ?: 0)
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + (colorScheme?.hashCode() ?: 0)
        return result
    }

    /**
     * Places a Util.d result before each of the six field values, in constructor order.
     */
    override fun toString(): String {
        return "${Util.d("")}$themeName${Util.d("")}$createTime${Util.d("")}$deleteTime${Util.d("")}$themeCode${Util.d("")}$updateTime${Util.d(
            ""
        )}$colorScheme"
    }

    /**
     * Lets Android rebuild instances from a Parcel. newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ComicColumnColor> {
        override fun createFromParcel(parcel: Parcel): ComicColumnColor {
            return ComicColumnColor(parcel)
        }

        override fun newArray(size: Int): Array<ComicColumnColor?> {
            return arrayOfNulls(size)
        }
    }
}
