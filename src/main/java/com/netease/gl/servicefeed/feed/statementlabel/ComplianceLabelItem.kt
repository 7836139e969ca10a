package com.netease.gl.servicefeed.feed.statementlabel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 时光上的一个内容声明标签：标签 key、子选项和附加信息
 */
data class ComplianceLabelItem(
    @SerializedName("labelKey")
    val labelKey: String? = null,
    @SerializedName("subType")
    val subType: String? = null,
    @SerializedName("ext")
    val ext: ComplianceLabelExt? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(labelKey)
        dest.writeString(subType)
        dest.writeSerializable(ext)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplianceLabelItem> = object : Parcelable.Creator<ComplianceLabelItem> {
            override fun createFromParcel(source: Parcel): ComplianceLabelItem =
                ComplianceLabelItem(source.readString(), source.readString(), source.readSerializable() as ComplianceLabelExt?)

            override fun newArray(size: Int): Array<ComplianceLabelItem?> = arrayOfNulls(size)
        }
    }
}
