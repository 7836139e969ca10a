/*
 * Holds the Parcelable launch arguments for a score detail page: the item id, optional comment,
 * sub comment and answer targets, an anchor tab name, an invite code and page-source tracking
 * fields. writeToParcel and the Parcel constructor read and write these fields in the same order,
 * and changing one order without the other shifts every later field. anchorTabType works out a
 * ScoreFeedTab.Type again from webAnchorTab on each read.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import android.os.Parcel
import android.os.Parcelable

import com.netease.xcrash.Util

class ScoreDetailStartParam(
    val itemId: String?
) : Parcelable {
    var commentId: String? = null
    var subCommentId: String? = null
    var webAnchorTab: String? = null
    var answerId: String? = null
    var openFromRankH5: Boolean? = false

    var fromPageSource: String? = null
    var pageExposureExtra: String? = null
    var isFromExcellent: Boolean? = false
    var aiSearchId: String? = null

    val anchorTabType
        get() = when (webAnchorTab) {
            // webAnchorTab is compared with each Util.d result in turn, and the first match wins;
            // any other value gives null.
            Util.d("") -> ScoreFeedTab.Type.Strategy
            Util.d("") -> ScoreFeedTab.Type.Feed
            Util.d("") -> ScoreFeedTab.Type.Reply
            Util.d("") -> ScoreFeedTab.Type.SchemeReply
            else -> null
        }

    constructor(parcel: Parcel) : this(
        itemId = parcel.readString(),
    ) {
        commentId = parcel.readString()
        subCommentId = parcel.readString()
        webAnchorTab = parcel.readString()
        answerId = parcel.readString()
        // Nullable booleans are written as 1 only when true, so a null value comes back as false.
        openFromRankH5 = parcel.readInt() == 1
        inviteCode = parcel.readString()
        fromPageSource = parcel.readString()
        pageExposureExtra = parcel.readString()
        isFromExcellent = parcel.readInt() == 1
        aiSearchId = parcel.readString()
    }

    /**
     * This is declared after the Parcel constructor, but its null initializer runs before that
     * constructor's body, so the value read from the parcel is kept.
     */
    var inviteCode: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(commentId)
        parcel.writeString(subCommentId)
        parcel.writeString(webAnchorTab)
        parcel.writeString(answerId)
        parcel.writeInt(if (openFromRankH5 == true) 1 else 0)
        parcel.writeString(inviteCode)
        parcel.writeString(fromPageSource)
        parcel.writeString(pageExposureExtra)
        parcel.writeInt(if (isFromExcellent == true) 1 else 0)
        parcel.writeString(aiSearchId)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun resetInviteData() {
        // Only the invite code is cleared here; all other launch fields keep their values.
        inviteCode = null
    }

    companion object CREATOR : Parcelable.Creator<ScoreDetailStartParam> {
        override fun createFromParcel(parcel: Parcel): ScoreDetailStartParam {
            return ScoreDetailStartParam(parcel)
        }

        override fun newArray(size: Int): Array<ScoreDetailStartParam?> {
            return arrayOfNulls(size)
        }
    }


}
