/*
 * Base class for video preloaders keyed by T. Subclasses keep the feed queue (preload, consume,
 * offer, count) and handle auth and release, while this class turns a single feed into a
 * pre-prepare task. prepareVideo takes the feed's first media (a repost's origin is checked first)
 * and resolves its playable URL on an IO thread. Back on the main thread it builds a
 * PrePrepareTask and starts it on the default PrePrepareExecutor with the feed repository.
 * getVideoUrl may block on a synchronous video-info load, so it must run off the main thread.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareTask
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import io.reactivex.Observable
import java.util.concurrent.Callable

abstract class AbstractVideoPreload<T> {
    val DEFAULT_PRE_COUNT: Int = 1

    /**
     * Open so that each subclass can log under its own tag.
     */
    open val TAG: String? = AbstractVideoPreload::class.simpleName

    abstract fun onAuth(auth: Boolean)

    abstract fun release()

    abstract fun preloadFeed(key: T? = null)

    abstract fun consumeVideoFeed(key: T? = null, feedEntity: FeedEntity)

    abstract fun getPreloadCount(key: T? = null): Observable<Int>

    abstract fun offerVideoFeed(key: T? = null): List<FeedEntity>

    /**
     * 即刻执行预加载。
     */
    fun prepareVideo(feed: IFeed) {
        // All media and URL resolution happens inside this Callable on the IO scheduler; a (null,
        // null) pair means there is nothing to preload.
        Rx2Creator.createObservable(object : Callable<Pair<Media?, String?>> {
            override fun call(): Pair<Media?, String?> {
                val media = getMediaFromFeed(feed)
                // The elvis returns give (null, null) when the feed has no media or no URL can be
                // resolved, and the subscriber then ignores the result.
                val url = getVideoUrl(media ?: return null to null) ?: return null to null
                val sourceUrl = MediaSourceProvider.appendSourceQueryParameterForCCUrl(url)
                return media to sourceUrl
            }
        }).compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    val (media, sourceUrl) = it
                    if (media == null || sourceUrl.isNullOrEmpty()) {
                        return@subscribe
                    }

                    val task = PrePrepareTask(sourceUrl, media.duration, media.size, media.ccVideoInfoUrl, null)
                    // Only media that report shouldRequestVideoToken get their mediaId attached to
                    // the task.
                    if (media.shouldRequestVideoToken()) {
                        task.mediaId(media.mediaId)
                    }
                    // Without a feed repository no task is started, and nothing is logged.
                    RepoHelper.getFeedRepo()?.let { repo ->
                        PrePrepareExecutor.getDefault().start(task, repo)
                    }
                }, {
                    // Failures are only logged at debug level and are not passed to the caller.
                    LogUtil.d(TAG, Util.d("") + it.message)
                })
    }

    /**
     * @see MediaSourceProvider.getUrl
     */
    @WorkerThread
    fun getVideoUrl(media: Media): String? {
        val cc = media.ccVideoInfo
        // A blocked media yields no URL, even when its video info is present.
        if (media.mediumBlock) {
            return null
        }

        // With no info URL, the plain media.url is used with the source query parameter appended.
        if (TextUtils.isEmpty(media.ccVideoInfoUrl)) {
            return MediaSourceProvider.appendSourceQueryParameterForCCUrl(media.url)
        }

        if (cc != null) {
            // Cached info below this state returns null at once, without trying the synchronous
            // load.
            if (cc.state < 6) {
                return null
            }
            return MediaSourceProvider.getUrl(cc, media.url)
        }

        // 没有视频信息时同步加载
        if (!TextUtils.isEmpty(media.ccVideoInfoUrl)) {
            // This blocks the calling thread. A missing repository or a null specific gives null.
            val cc2 = RepoHelper.getFeedRepo()?.loadVideoInfoSync(media.ccVideoInfoUrl)?.specific
            if (cc2 != null && cc2.state >= 6) {
                return MediaSourceProvider.getUrl(cc2, media.url)
            }
        }

        return null
    }

    private fun getMediaFromFeed(feed: IFeed): Media? {
        // Only FeedEntity is handled; any other IFeed gives no media.
        val legacy = feed as? FeedEntity ?: return null
        val origin = if (legacy.isRepostFeed) legacy.feedContent.origin else null
        // If a repost's origin has a body but its media list is empty, the code falls back to
        // legacy.medias, not to the repost's own body medias.
        val mediaList = if (origin?.feedContent?.body != null) {
            origin.feedContent.body.medias
        } else if (legacy.feedContent.body != null) {
            legacy.feedContent.body.medias
        } else {
            null
        }
        val media = mediaList?.getOrNull(0)
        if (media != null) {
            return media
        }
        return legacy.medias?.getOrNull(0)
    }
}
