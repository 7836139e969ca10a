package com.netease.gl.compfeed.cache

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The feeds a comic stream opens with to continue where the user left off: the last played
 * episode while continue-play holds for the user, else none, and the caller loads its usual
 * feed. Both target streams continue the same last played comic.
 */
object ComicContinueStrategyManager {

    fun resolveContinueFeeds(target: ComicContinueTargetStream): Observable<List<FeedEntity>> =
        Observable.fromCallable<List<FeedEntity>> {
            ComicColumnCacheManager.getLastPlayedComicFeedEntity()?.let { listOf(it) } ?: emptyList()
        }.subscribeOn(AndroidSchedulers.mainThread())
}
