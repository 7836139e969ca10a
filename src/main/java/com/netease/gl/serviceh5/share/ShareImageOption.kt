/*
 * Describes an image share, made of a ShareType, an optional square id, two image paths and a
 * more-share type, and carries it between Android components as a Parcelable. Companion factories
 * build either the Normal case or a ScoreRankFission case. The fission fields are copied out of
 * shareType at construction and are null for any other type. The Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package com.netease.gl.serviceh5.share

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util

/**
 * Share 图片的信息
 */
data class ShareImageOption(
    val shareType: ShareType = ShareType.Normal,
    var squareId: String? = null,
    var imagePath: String? = null,
    var withQrCodeImagePath: String? = null,
    var moreShareType: String? = Util.d("")
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The !! throws if the parcel
     * holds a null ShareType.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ShareType>(ShareType::class.java.classLoader)!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Naming the companion CREATOR produces the static CREATOR field that the Android Parcelable
     * framework requires on every Parcelable class.
     */
    companion object CREATOR : Parcelable.Creator<ShareImageOption> {
        const val MORE_SHARE_WEB = ""
        const val MORE_SHARE_SCORE = ""

        override fun createFromParcel(parcel: Parcel): ShareImageOption {
            return ShareImageOption(parcel)
        }

        override fun newArray(size: Int): Array<ShareImageOption?> {
            return arrayOfNulls(size)
        }

        fun forNormal(): ShareImageOption = ShareImageOption(ShareType.Normal)
        // This overload always leaves commentId and subCommentId null. The six-argument overload
        // below also sets those two fields.
        fun forScoreRankFission(fissionTitle: String?, rankId: String? = null, rankItemId: String? = null, actId: String? = null): ShareImageOption
            = ShareImageOption(ShareType.ScoreRankFission(fissionTitle, rankId = rankId, rankItemId = rankItemId, actId = actId, commentId = null, subCommentId = null))
        fun forScoreRankFission(fissionTitle: String?, rankId: String?, rankItemId: String?, actId: String?, commentId: String?, subCommentId: String?): ShareImageOption
            = ShareImageOption(ShareType.ScoreRankFission(fissionTitle, rankId = rankId, rankItemId = rankItemId, actId = actId, commentId = commentId, subCommentId = subCommentId))
    }

    /**
     * These values are computed once from the read-only shareType, so they cannot drift from it.
     * They are never parceled, because the Parcel constructor rebuilds them from the restored
     * shareType.
     */
    val isScoreRankFissionShare: Boolean = shareType is ShareType.ScoreRankFission
    val fissionTitle: String? = (shareType as? ShareType.ScoreRankFission)?.fissionTitle
    val rankId: String? = (shareType as? ShareType.ScoreRankFission)?.rankId
    val rankItemId: String? = (shareType as? ShareType.ScoreRankFission)?.rankItemId
    val actId: String? = (shareType as? ShareType.ScoreRankFission)?.actId
    val commentId: String? = (shareType as? ShareType.ScoreRankFission)?.commentId
    val subCommentId: String? = (shareType as? ShareType.ScoreRankFission)?.subCommentId
    /**
     * Both a null fissionTitle and an empty one fall through to the Util.d result, so callers
     * always get a non-null String.
     */
    val fissionTitleNotNull: String get() = fissionTitle?.takeIf { it.isNotEmpty() } ?: Util.d("")

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only the five constructor values. The derived fission fields follow from shareType,
     * so they need no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareImageOption) return false

        if (shareType != other.shareType) return false
        if (squareId != other.squareId) return false
        if (imagePath != other.imagePath) return false
        if (withQrCodeImagePath != other.withQrCodeImagePath) return false
        if (moreShareType != other.moreShareType) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, using 0 for a null, so objects that are
     * equal always have equal hashes.
     */
    override fun hashCode(): Int {
        var result = shareType.hashCode()
        result = 31 * result + (squareId?.hashCode() ?: 0)
        result = 31 * result + (imagePath?.hashCode() ?: 0)
        result = 31 * result + (withQrCodeImagePath?.hashCode() ?: 0)
        result = 31 * result + (moreShareType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return Util.d("") +
                shareType + Util.d("") +
                squareId + Util.d("") +
                imagePath + Util.d("") +
                withQrCodeImagePath + Util.d("") +
                moreShareType + ""
    }

    /**
     * The write order must match the Parcel constructor. Swapping any two writeString calls would
     * silently swap those fields when the object is read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(shareType, flags)
        dest.writeString(squareId)
        dest.writeString(imagePath)
        dest.writeString(withQrCodeImagePath)
        dest.writeString(moreShareType)
    }
}
