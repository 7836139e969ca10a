/*
 * Groups a contest's id and name with its list of MsgCCLiveData entries, which Gson fills and
 * which can be passed as a Parcelable or Serializable. As in MsgCCLiveData, each non-trivial
 * method first calls PatchProxy.proxy with the shared changeQuickRedirect and returns the proxy's
 * value when it is supported. The list is written with writeTypedList and read back through
 * MsgCCLiveData.CREATOR. The layout of each entry inside this parcel therefore depends on
 * MsgCCLiveData's writeToParcel and Parcel constructor.
 */
package com.netease.gl.coreim.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

data class MsgContestInfo(
        @SerializedName("contestId") val contestId: String? = null,
        @SerializedName("contestName") val contestName: String? = null,
        @SerializedName("liveData") val liveData: List<MsgCCLiveData>? = null
) : Serializable, Parcelable {
    companion object CREATOR : Parcelable.Creator<MsgContestInfo> {
        /**
         * Redirect argument for every PatchProxy.proxy call in this class; it is a separate field
         * from the one with the same name in MsgCCLiveData.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): MsgContestInfo {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 71940, arrayOf<Class<*>>(Parcel::class.java), MsgContestInfo::class.java)
            if (result.isSupported) {
                return result.result as MsgContestInfo
            }
            return MsgContestInfo(parcel)
        }

        override fun newArray(size: Int): Array<MsgContestInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads two strings and then the typed list, in the order writeToParcel writes them. A null
     * list written by writeTypedList comes back as null, and an empty one comes back as an empty
     * ArrayList.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(MsgCCLiveData.CREATOR)
    )

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 71939, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        } else if (this === other) return true
        if (other !is MsgContestInfo) return false

        if (contestId != other.contestId) return false
        if (contestName != other.contestName) return false
        // List equality compares entries one by one in order using MsgCCLiveData.equals. Two
        // contests holding the same entries in a different order are unequal.
        if (liveData != other.liveData) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71938, arrayOf<Class<*>>(), java.lang.Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = contestId?.hashCode() ?: 0
        result = 31 * result + (contestName?.hashCode() ?: 0)
        // Uses the list's element-wise hash, which calls MsgCCLiveData.hashCode on each entry; a
        // null list adds 0.
        result = 31 * result + (liveData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71937, arrayOf<Class<*>>(), java.lang.String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // The liveData part uses the list's own toString, which calls toString on each
        // MsgCCLiveData entry.
        return Util.d("") +
                contestId +
                Util.d("") + contestName +
                Util.d("") + liveData +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 71934, arrayOf<Class<*>>(Parcel::class.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        parcel.writeString(contestId)
        parcel.writeString(contestName)
        // Writes the size and then each entry through MsgCCLiveData.writeToParcel. A null list is
        // written as a marker that createTypedArrayList turns back into null.
        parcel.writeTypedList(liveData)
    }
}
