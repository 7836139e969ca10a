/*
 * Carries six optional string parameters for a share link and lets Android pass them between
 * components as a Parcelable. The constructor that takes a Parcel reads the strings back in the
 * same order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.netease.gl.compfeed.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 评分&评论分享URL参数实体
 */
data class ScoreShareUrlEntity(

    // 邀请码
    var inviteCode: String? = null,


    var commentId: String? = null,

    var subCommentId: String? = null,

    // 页面来源
    var pageSource: String? = null,

    // 页面曝光透传
    var pageExposureExtra: String? = null,
    var aiSearchId: String? = null
) : Parcelable {
    /**
     * Reads positionally, so its order must stay identical to writeToParcel or values land in the
     * wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Null fields are written too, so readString restores them as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inviteCode)
        parcel.writeString(commentId)
        parcel.writeString(subCommentId)
        parcel.writeString(pageSource)
        parcel.writeString(pageExposureExtra)
        parcel.writeString(aiSearchId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScoreShareUrlEntity> {
        override fun createFromParcel(parcel: Parcel): ScoreShareUrlEntity {
            return ScoreShareUrlEntity(parcel)
        }

        /**
         * Returns an all-null array that the caller fills slot by slot.
         */
        override fun newArray(size: Int): Array<ScoreShareUrlEntity?> {
            return arrayOfNulls(size)
        }
    }
}
