/*
 * Models the kind of share as a sealed Parcelable hierarchy so it can be passed between
 * components. Normal carries no data, and ScoreRankFission carries six optional strings. Writing
 * emits a tag int and then any fields, and CREATOR reads the tag back to pick the subtype, so both
 * sides must agree on tag values and field order.
 */
package com.netease.gl.serviceh5.share

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util

sealed class ShareType : Parcelable {

    /**
     * Singleton case: it writes only its tag, and reading tag 1 returns this same object.
     */
    object Normal : ShareType()

    /**
     * All six fields are nullable and are written as strings in declaration order.
     */
    data class ScoreRankFission(val fissionTitle: String?,
                                val rankId: String?,
                                val rankItemId: String?,
                                val actId:String?,
                                val commentId:String?,
                                val subCommentId:String?) : ShareType()

    // The leading int tells which subtype follows: 1 = Normal, 0 = ScoreRankFission
    override fun writeToParcel(out: Parcel, flags: Int) {
        when (this) {
            is Normal -> {
                out.writeInt(1)
            }
            is ScoreRankFission -> {
                out.writeInt(0)
                out.writeString(fissionTitle)
                out.writeString(rankId)
                out.writeString(rankItemId)
                out.writeString(actId)
                out.writeString(commentId)
                out.writeString(subCommentId)
            }
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareType> = object : Parcelable.Creator<ShareType> {
            override fun createFromParcel(source: Parcel): ShareType =
                when (source.readInt()) {
                    // Kotlin evaluates arguments left to right, so each readString fills the
                    // constructor parameter in the same position as the write order.
                    0 -> ScoreRankFission(source.readString(), source.readString(), source.readString(),
                            source.readString(), source.readString(), source.readString())
                    1 -> Normal
                    else -> throw IllegalArgumentException(Util.d(""))
                }

            override fun newArray(size: Int) = arrayOfNulls<ShareType>(size)
        }
    }
}
