/*
 * Holds one creation task, mapped from JSON by Gson through the serialized field names, and passes
 * it between Android components as a Parcelable or as a Java Serializable. The secondary
 * constructor reads the same twelve fields that writeToParcel writes, in the same fixed order.
 * CREATOR uses that constructor to rebuild instances, and clone gives a field-by-field copy.
 */
package com.netease.gl.serviceuser.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class CreationTaskInfo(
    @SerializedName("id") var id: String? = null,
    @SerializedName("isJoin") var isJoin: Boolean = false,
    @SerializedName("joinUserCount") var joinUserCount: Long = 0,
    @SerializedName("kv") var kv: String? = null,
    @SerializedName("offsitePlatformTypes") var offsitePlatformTypes: List<String>? = null,
    @SerializedName("statisticsEndTime") var statisticsEndTime: Long? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("taskStatus") val taskStatus: String? = null,
    @SerializedName("taskType") val taskType: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("topics") var topics: List<String>? = null,
    @SerializedName("sliceVideo") val sliceVideo: Boolean = false,
    var hasAttachToPost: Boolean = false,
    var isLocked: Boolean = false,
) : Serializable, Parcelable, Cloneable{

    /**
     * Returns statisticsEndTime, or 0 when it is null, so callers always get a number.
     */
    val expiredTime: Long
        get() = (statisticsEndTime ?: 0L)

    companion object {

        // @JvmField makes CREATOR a static field, which the Android Parcelable machinery looks up
        // by name.
        @JvmField
        val CREATOR: Parcelable.Creator<CreationTaskInfo> = object : Parcelable.Creator<CreationTaskInfo> {
            override fun createFromParcel(parcel: Parcel): CreationTaskInfo {
                return CreationTaskInfo(parcel)
            }

            override fun newArray(size: Int): Array<CreationTaskInfo?> {
                return arrayOfNulls(size)
            }
        }

        fun createDefault(): CreationTaskInfo {
            return CreationTaskInfo()
        }

        // Keeps the generic type List<CreationTaskInfo> despite erasure, so Gson can turn a JSON
        // array into typed elements.
        val LIST_TYPE_TOKEN: TypeToken<List<CreationTaskInfo>> =
            object : TypeToken<List<CreationTaskInfo>>() {}
    }

    // hasAttachToPost and isLocked are not parcelled and start as false
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
    )


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write must match the constructor's read at the same position and type, so adding a
     * field means changing both together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A Boolean travels as one byte, 1 or 0, and is read back by comparing it with zero.
        dest.writeByte((if (isJoin) 1 else 0).toByte())
        dest.writeLong(joinUserCount)
        dest.writeString(kv)
        dest.writeStringList(offsitePlatformTypes)
        // writeValue tags the value with its type, so a null end time comes back as null rather
        // than 0.
        dest.writeValue(statisticsEndTime)
        dest.writeString(subtitle)
        dest.writeString(taskStatus)
        dest.writeString(taskType)
        dest.writeString(title)
        dest.writeStringList(topics)
        dest.writeByte((if (sliceVideo) 1 else 0).toByte())
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): CreationTaskInfo {
        // Object.clone copies fields shallowly, so the copy shares the offsitePlatformTypes and
        // topics list instances with the original.
        return super.clone() as CreationTaskInfo
    }
}
