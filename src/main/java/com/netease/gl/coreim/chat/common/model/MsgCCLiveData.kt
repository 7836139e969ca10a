/*
 * Holds one live-stream entry that Gson fills from the keys liveType, liveVal, startTime and
 * endTime, and that can be passed as a Parcelable or Serializable. Each non-trivial method first
 * calls PatchProxy.proxy with the shared changeQuickRedirect and its own numeric id. When that
 * result is supported, the proxy's value is returned and the method's own body is skipped.
 * Otherwise the body runs. writeToParcel and the Parcel constructor must keep the same field
 * order. The two isValid overloads apply the same type, value and time-window checks and differ
 * only in where the current time comes from.
 */
package com.netease.gl.coreim.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

data class MsgCCLiveData(
        @SerializedName("liveType") val liveType: String? = null,
        @SerializedName("liveVal") val liveVal: String? = null,
        @SerializedName("startTime") val startTime: Long = 0,
        @SerializedName("endTime") val endTime: Long = 0
) : Serializable, Parcelable {
    companion object CREATOR : Parcelable.Creator<MsgCCLiveData> {
        const val LIVE_TYPE_CC_ID = "CCID"
        const val LIVE_TYPE_CONFIG_ID = "CONFIG_ID"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Builds the instance through the Parcel constructor unless the proxy supplies one.
         */
        override fun createFromParcel(parcel: Parcel): MsgCCLiveData {
            val result = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 71931, arrayOf<Class<*>>(Parcel::class.java), MsgCCLiveData::class.java)
            if (result.isSupported) {
                return result.result as MsgCCLiveData
            }
            return MsgCCLiveData(parcel)
        }

        override fun newArray(size: Int): Array<MsgCCLiveData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, then two longs. Changing the
     * order on either side would put liveVal into liveType or swap the two times.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong()
    )

    /**
     * Compares the same four fields that hashCode mixes, so equal instances hash alike; the
     * identity shortcut runs only after the proxy check.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 71930, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        } else if (this === other) return true
        if (other !is MsgCCLiveData) return false

        if (liveType != other.liveType) return false
        if (liveVal != other.liveVal) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71929, arrayOf<Class<*>>(), java.lang.Integer.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Example with both strings null, startTime 5 and endTime 7: 0, then 31*0+0 = 0, then
        // 31*0+5 = 5, then 31*5+7 = 162.
        var result = liveType?.hashCode() ?: 0
        result = 31 * result + (liveVal?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    fun isValid(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71923, arrayOf<Class<*>>(), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // liveType must equal one of the two values returned by Util.d.
        val typeValidate = liveType == Util.d("") || liveType == Util.d("")
        // A null or empty liveVal fails this check.
        val bodyValidate = liveVal?.isNotEmpty() == true
        val currentTime = System.currentTimeMillis()
        // The window is open at both ends: with startTime 1000 and endTime 2000, a time of 1000 or
        // 2000 fails and 1500 passes. The default times of 0 and 0 always fail because startTime <
        // endTime is false.
        val timeValidate = startTime < endTime && currentTime > startTime && currentTime < endTime

        return typeValidate && bodyValidate && timeValidate
    }

    /**
     * Same checks as the no-argument isValid, but the window is tested against the given
     * currentTime instead of System.currentTimeMillis().
     */
    fun isValid(currentTime: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(currentTime), this, changeQuickRedirect, false, 71924, arrayOf<Class<*>>(java.lang.Long.TYPE), java.lang.Boolean.TYPE)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val typeValidate = liveType == Util.d("") || liveType == Util.d("")
        val bodyValidate = liveVal?.isNotEmpty() == true
        val timeValidate = startTime < endTime && currentTime > startTime && currentTime < endTime

        return typeValidate && bodyValidate && timeValidate
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71928, arrayOf<Class<*>>(), java.lang.String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Each Util.d piece comes before one field's value, and the text ends with a closing
        // parenthesis; null fields print as null.
        return Util.d("") +
                liveType +
                Util.d("") + liveVal +
                Util.d("") + startTime +
                Util.d("") + endTime +
                ")"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When the proxy reports supported, nothing is written here; otherwise the order below is what
     * the Parcel constructor reads back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 71925, arrayOf<Class<*>>(Parcel::class.java, java.lang.Integer.TYPE), Void.TYPE).isSupported) {
            return
        }
        parcel.writeString(liveType)
        parcel.writeString(liveVal)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }
}
