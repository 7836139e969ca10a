package com.netease.gl.compfeed.resume

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.LocalVideoProgressEntity
import io.reactivex.Observable

/** Turns a saved progress into the position a video starts from. */
object ResumeProgressHelper {

    /** The saved position of a resumable feed, or 0 when there is none. */
    @JvmStatic
    fun resolveResumeMs(feed: FeedEntity?, progress: LocalVideoProgressEntity?): Long {
        if (progress == null || !ResumeHelper.isResumable(feed)) return 0L
        return progress.progressMs.coerceAtLeast(0L)
    }

    /** The position to start the feed from: the cached progress, else the stored one, else 0. */
    @JvmStatic
    fun queryResumePosition(feed: FeedEntity): Observable<Long> {
        val helper = ResumeHelper.fromFeed(feed) ?: return Observable.just(0L)
        val cached = ResumeManager.getCachedProgress(helper)
        if (cached != null) return Observable.just(resolveResumeMs(feed, cached))
        return ResumeManager.loadProgress(helper)
            .map { resolveResumeMs(feed, it) }
            .defaultIfEmpty(0L)
    }
}
