/*
 * Holds one divination result for a role, filled from JSON through the Gson names on each
 * property, and carries it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the same ten fields in the same order, so adding or reordering a field
 * means changing both together. CREATOR is what the platform calls to rebuild instances from a
 * parcel. equals and hashCode both cover all ten properties, so equal objects always get equal
 * hashes.
 */
package com.netease.gl.servicefeed.feed.bean.square

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

data class DivinationDataJModel(
    @SerializedName("uid")
    var uid: String? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("roleName")
    var roleName: String? = null,
    @SerializedName("roleLevel")
    var roleLevel: String? = null,
    @SerializedName("fortune")
    var fortune: String? = null,
    @SerializedName("fortuneRating")
    var fortuneRating: Int = 0,
    @SerializedName("wealthRating")
    var wealthRating: Int = 0,
    @SerializedName("socialRating")
    var socialRating: Int = 0,
    @SerializedName("combatRating")
    var combatRating: Int = 0,
    @SerializedName("originalText")
    var originalText: String? = null
) : Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DivinationDataJModel) return false

        // Nullable strings compare with ==, so two nulls match and a null never matches a non-null
        // value.
        if (uid != other.uid) return false
        if (date != other.date) return false
        if (roleName != other.roleName) return false
        if (roleLevel != other.roleLevel) return false
        if (fortune != other.fortune) return false
        if (fortuneRating != other.fortuneRating) return false
        if (wealthRating != other.wealthRating) return false
        if (socialRating != other.socialRating) return false
        if (combatRating != other.combatRating) return false
        if (originalText != other.originalText) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds every field in declaration order with multiplier 31, counting null as 0; for
        // example, all strings null and all ratings 0 gives 0 at every step, so the result is 0.
        var result = uid?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (roleName?.hashCode() ?: 0)
        result = 31 * result + (roleLevel?.hashCode() ?: 0)
        result = 31 * result + (fortune?.hashCode() ?: 0)
        result = 31 * result + (fortuneRating.hashCode())
        result = 31 * result + (wealthRating.hashCode())
        result = 31 * result + (socialRating.hashCode())
        result = 31 * result + (combatRating.hashCode())
        result = 31 * result + (originalText?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads five strings, then four ints, then one string, which is exactly the order
     * writeToParcel writes; any mismatch would shift every later value. readString may give null,
     * and the nullable properties accept it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()) {
    }

    /**
     * Joins the ten properties in declaration order, each one after a Util.d result, and ends with
     * a closing parenthesis.
     */
    override fun toString(): String {
        return Util.d("") + uid + Util.d("") + date +
                Util.d("") + roleName + Util.d("") + roleLevel +
                Util.d("") + fortune + Util.d("") + fortuneRating +
                Util.d("") + wealthRating + Util.d("") + socialRating +
                Util.d("") + combatRating + Util.d("") + originalText +
                ")"
    }

    /**
     * flags is not read here; strings may be written as null, and the ratings go in as plain ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(date)
        parcel.writeString(roleName)
        parcel.writeString(roleLevel)
        parcel.writeString(fortune)
        parcel.writeInt(fortuneRating)
        parcel.writeInt(wealthRating)
        parcel.writeInt(socialRating)
        parcel.writeInt(combatRating)
        parcel.writeString(originalText)
    }

    companion object CREATOR : Parcelable.Creator<DivinationDataJModel> {
        override fun createFromParcel(parcel: Parcel): DivinationDataJModel {
            return DivinationDataJModel(parcel)
        }

        /**
         * Gives an array of size nulls for the platform to fill.
         */
        override fun newArray(size: Int): Array<DivinationDataJModel?> {
            return arrayOfNulls(size)
        }
    }
}
