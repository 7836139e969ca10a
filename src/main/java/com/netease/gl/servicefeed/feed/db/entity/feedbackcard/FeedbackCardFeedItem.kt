package com.netease.gl.servicefeed.feed.db.entity.feedbackcard

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeedExtraType

/**
 * A feedback card page of the video stream, asked of one user (uid) in one square; cardId,
 * uid and squareId together name it in the list.
 */
class FeedbackCardFeedItem(
    val cardId: String?,
    val uid: String?,
    val squareId: String?,
) : IFeed {

    override fun getType(): Int = IFeedExtraType.TYPE_FEEDBACK_CARD

    override fun getViewType(): Int = IFeedExtraType.TYPE_FEEDBACK_CARD

    override fun isIdSame(item: IFeed?): Boolean =
        item is FeedbackCardFeedItem && item.cardId == cardId && item.uid == uid && item.squareId == squareId

    override fun isContentSame(item: IFeed?): Boolean = isIdSame(item)

    override fun replace(item: IFeed?) {
        // Nothing but the identifying fields: an equal card has nothing to copy.
    }
}
