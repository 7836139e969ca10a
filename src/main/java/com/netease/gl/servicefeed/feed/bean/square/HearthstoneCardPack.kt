/*
 * Holds one deck record that Gson maps from JSON, with several properties renamed through
 * SerializedName, and carries it between Android components as a Parcelable. The Parcel
 * constructor reads fields in the order writeToParcel writes them, so both must change together.
 * Nullable Int and Boolean fields go through writeValue and readValue so that null survives the
 * round trip.
 */
package com.netease.gl.servicefeed.feed.bean.square

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class HearthstoneCardPack(
    @SerializedName("")
    val groupId: String?,
    val groupName: String?,
    val heroAvatarUrl: String?,
    val groupBackgroundUrl: String?,
    val heroId: String?,
    val rarity5Num: Int = 0,
    val dustNum: Int = 0,
    val detailsPageUrl: String?,
    @SerializedName("cipher")
    var code: String?,
    var gameMode: String?,
    @SerializedName("winPercent")
    var winRate: String?,
    @SerializedName("playerNum")
    var useNum: Int?,
    @SerializedName("deleted")
    var isExpired: Boolean?
) : Serializable, Parcelable, Cloneable {

    /**
     * Each read matches the write at the same position, so reordering either side shifts every
     * later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares String instances while its var
     * fields can be reassigned independently.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): HearthstoneCardPack {
        return super.clone() as HearthstoneCardPack
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeString(heroAvatarUrl)
        parcel.writeString(groupBackgroundUrl)
        parcel.writeString(heroId)
        parcel.writeInt(rarity5Num)
        parcel.writeInt(dustNum)
        parcel.writeString(detailsPageUrl)
        parcel.writeString(code)
        parcel.writeString(gameMode)
        parcel.writeString(winRate)
        parcel.writeValue(useNum)
        parcel.writeValue(isExpired)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HearthstoneCardPack> {
            override fun createFromParcel(parcel: Parcel): HearthstoneCardPack {
                return HearthstoneCardPack(parcel)
            }

            override fun newArray(size: Int): Array<HearthstoneCardPack?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gson needs this token's type to deserialize a JSON array into a typed list.
         */
        val listTypeToken: TypeToken<List<HearthstoneCardPack>> = object : TypeToken<List<HearthstoneCardPack>>() {}
    }

}
