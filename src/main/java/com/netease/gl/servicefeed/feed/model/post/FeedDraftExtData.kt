/*
 * Carries the extra data attached to a feed draft: an optional creation task, optional QR-import
 * draft info and a score flag. Gson reads and writes it through the serialized names, and it can
 * also travel as a Java Serializable or an Android Parcel. The parcel constructor must read fields
 * in exactly the order writeToParcel writes them. clone gives the copy its own cloned task info,
 * while the QR-import object stays shared with the original.
 */
package com.netease.gl.servicefeed.feed.model.post

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.netease.gl.servicefeed.feed.model.ImportQrCodeDraftInfo
import com.netease.gl.serviceuser.bean.CreationTaskInfo
import java.io.Serializable

class FeedDraftExtData() : Serializable, Cloneable, Parcelable {

    @SerializedName("localCreationTaskInfo")
    var localCreationTaskInfo: CreationTaskInfo? = null

    @SerializedName("importQrCodeDraftData")
    var importQrCodeDraftData: ImportQrCodeDraftInfo? = null

    @SerializedName("isFromScore")
    var isFromScore: Boolean = false

    /**
     * Falls back to 0 when there is no task info or it has no end time.
     */
    val creationTaskExpireTime: Long
        get() = localCreationTaskInfo?.statisticsEndTime ?: 0

    val offsitePlatformTypes: List<String>?
        get() = localCreationTaskInfo?.offsitePlatformTypes

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return try {
            // super.clone is a shallow field copy, so only the task info is swapped for its own
            // clone here; importQrCodeDraftData still points at the original's object.
            super.clone().also {
                it as FeedDraftExtData
                localCreationTaskInfo?.let { creationTaskInfo ->
                    it.localCreationTaskInfo = creationTaskInfo.clone()
                }
                it.isFromScore = isFromScore
            }
        } catch (e: CloneNotSupportedException) {
            super.clone()
        }
    }

    /**
     * Order matches writeToParcel: task info, then QR data, then one byte for the flag; any
     * nonzero byte reads back as true.
     */
    constructor(parcel: Parcel) : this() {
        localCreationTaskInfo = parcel.readParcelable(CreationTaskInfo::class.java.classLoader)
        importQrCodeDraftData =
            parcel.readParcelable(ImportQrCodeDraftInfo::class.java.classLoader)
        isFromScore = parcel.readByte().toInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(localCreationTaskInfo, flags)
        parcel.writeParcelable(importQrCodeDraftData, flags)
        // The flag goes out as a single byte, 1 or 0, which the parcel constructor turns back into
        // a Boolean.
        parcel.writeByte(if (isFromScore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<FeedDraftExtData> {
        override fun createFromParcel(parcel: Parcel): FeedDraftExtData {
            return FeedDraftExtData(parcel)
        }

        override fun newArray(size: Int): Array<FeedDraftExtData?> {
            return arrayOfNulls(size)
        }
    }
}
