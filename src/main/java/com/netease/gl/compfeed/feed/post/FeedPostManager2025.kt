/*
 * Tracks post drafts reported by FeedPostStatusEvent and turns each status into EventBus
 * notifications for the feed list. syncOnEvent caches every draft an event carries. For an event
 * without one, it looks the draft up in that cache by media id, then by trace id. For some
 * statuses it clones the draft into a posting FeedEntity stored in PostUtils.fakeInsertPostFeed.
 * The remaining functions classify status codes into success, failure and failure-to-draft groups.
 */
package com.netease.gl.compfeed.feed.post

import android.text.TextUtils
import com.netease.gl.compfeed.feed.post.event.FeedPostResultAlertEvent
import com.netease.gl.compfeed.feed.post.event.UpdateFakePostFeedEvent
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

object FeedPostManager2025 {

    /**
     * Drafts seen in events, in arrival order and never removed here. contains uses equality, so
     * an equal draft is not added twice, and lookups return the first match.
     */
    private val mDraftEntities: MutableList<FeedDraftEntity> = mutableListOf()
    @JvmStatic
    fun syncOnEvent(event: FeedPostStatusEvent) {
        // When the event carries no draft, the cache lookup runs instead; since event.data is null
        // on that branch, the lookup goes straight to the media id and trace id searches.
        var feedDraftEntity: FeedDraftEntity? = event.data
        event.data?.let {
            if (!mDraftEntities.contains(it)) {
                mDraftEntities += it
            }
        } ?: run {
            feedDraftEntity = getFeedDraftEntityFromCache(event)
        }
        feedDraftEntity?.let {
            // Statuses that place a fake feed copied from the draft into the list
            if (event.status == 31 || event.status == 24 || event.status == 21) {
                copyFeedEntityFromDraft(it, event.feedId).apply {
                    PostUtils.fakeInsertPostFeed = this
                    if (it.isMediaDraft) {
                        if (event.status == 31 || event.status == 24) {
                            EventbusUtil.post(UpdateFakePostFeedEvent(false, this))
                        }
                    }
                }
            }
        }

        when (event.status) {
            // The result alert needs a resolved draft, but UpdateFakePostFeedEvent(true) is posted
            // either way.
            21 -> {
                feedDraftEntity?.also {
                    EventbusUtil.post(
                        FeedPostResultAlertEvent(
                            it,
                            event.status,
                            event.feedId,
                        ),
                    )
                }
                EventbusUtil.post(UpdateFakePostFeedEvent(true))
            }
            // These post the alert even when no draft was found. Statuses 13 and 17 count as
            // failures in isPostFail but post nothing here.
            11, 12, 14, 18, 22, 23, 33 -> {
                EventbusUtil.post(
                    FeedPostResultAlertEvent(
                        feedDraftEntity,
                        event.status,
                        event.feedId,
                    ),
                )
            }
            32 -> EventbusUtil.post(UpdateFakePostFeedEvent(true))
        }
    }

    /**
     * Returns the event's draft, falling back to a cached draft matched by media id, then by trace id.
     */
    fun getFeedDraftEntityFromCache(event: FeedPostStatusEvent): FeedDraftEntity? {
        var draftEntity = event.data
        // Media id takes priority. Trace id is tried only when media id is empty or no cached
        // draft matches it.
        if (draftEntity == null && !TextUtils.isEmpty(event.mediaId)) {
            draftEntity = getFeedDraftByMediaId(draftEntity, event.mediaId)
        }
        if (draftEntity == null && !TextUtils.isEmpty(event.traceId)) {
            draftEntity = getFeedDraftByTraceId(draftEntity, event.traceId)
        }
        return draftEntity
    }

    fun getFeedDraftByMediaId(
        draftEntity: FeedDraftEntity?,
        mediaId: String?,
    ): FeedDraftEntity? {
        // Returns the first cached draft with an equal mediaId; otherwise returns the draftEntity
        // argument unchanged.
        for (item in mDraftEntities) {
            if (item == null) {
                continue
            }
            if (TextUtils.equals(mediaId, item.mediaId)) {
                return item
            }
        }
        return draftEntity
    }

    fun getFeedDraftByTraceId(
        draftEntity: FeedDraftEntity?,
        traceId: String?,
    ): FeedDraftEntity? {
        for (item in mDraftEntities) {
            if (item == null) {
                continue
            }
            if (TextUtils.equals(traceId, item.traceId)) {
                return item
            }
        }
        return draftEntity
    }

    /**
     * True for 21 and for each of the nine codes listed in isPostFail.
     */
    fun isPostResultStatus(status: Int): Boolean {
        return isPostSuccess(status) || isPostFail(status)
    }

    fun isPostSuccess(status: Int?): Boolean {
        return status == 21
    }

    fun isPostFail(status: Int?): Boolean {
        return (status == 18 ||
            status == 11 ||
            status == 13 ||
            status == 12 ||
            status == 14 ||
            status == 33 ||
            status == 22 ||
            status == 23 ||
            status == 17)
    }

    /**
     * Both codes are also in isPostFail, so a status here is always a failure too.
     */
    fun isPostFailToDraft(status: Int?): Boolean {
        return (status == 22 ||
            status == 23)
    }

    private fun copyFeedEntityFromDraft(draftEntity: FeedDraftEntity, feedId: String): FeedEntity {
        // Clones the draft's non-null feed entity and overwrites identity fields. When feedId is
        // empty, the id is the current epoch milliseconds as a string, read separately from
        // createTime. Medias come from the draft's mediaList.
        return (draftEntity.draftEntityNoNull.clone() as FeedEntity).apply {
            if (!TextUtils.isEmpty(feedId)) {
                id = feedId
            } else {
                id = System.currentTimeMillis().toString()
            }
            createTime = System.currentTimeMillis()
            uid = draftEntity.uid
            type = draftEntity.type
            traceId = draftEntity.traceId
            feedContent.body.medias = draftEntity.mediaList
            isPosting = true
        }
    }

    /**
     * Each listed status returns whatever Util.d("") returns; any other status, including null,
     * returns an empty string.
     */
    fun logTypeFromStatus(status: Int?): String {
        return when (status) {
            10 -> {
                Util.d("")
            }
            31 -> {
                Util.d("")
            }
            21 -> {
                Util.d("")
            }
            33 -> {
                Util.d("")
            }
            12, 14 -> {
                Util.d("")
            }
            22, 23 -> {
                Util.d("")
            }
            11, 13 -> {
                Util.d("")
            }
            18 -> {
                Util.d("")
            }
            24 -> {
                Util.d("")
            }
            else -> {
                ""
            }
        }
    }
}
