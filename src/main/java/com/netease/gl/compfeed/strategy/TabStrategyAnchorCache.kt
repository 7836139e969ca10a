/*
 * Keeps an in-memory cache of live-room and feed details fetched ahead of time for the anchor
 * named by a tab strategy, and warms the player cache for fetched feeds. prefetchAnchorContent
 * resets the caches when a different strategy arrives, then dispatches by anchor type to
 * prefetchLive or prefetchFeed. Those query a repository on the IO scheduler and store successful
 * results on the main thread. A fetched feed then goes to prepareVideo, which resolves a playable
 * URL off the main thread and hands a pre-prepare task to the executor. Callers read results
 * through getCachedLive and getCachedFeed.
 */
package com.netease.gl.compfeed.strategy

import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareTask
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * Tab策略锚点内容缓存
 *
 * 职责：
 * 1. 策略下发时，提前拉取锚点内容的详细信息（直播间详细数据、帖子详情、视频URL等）
 * 2. 缓存与策略绑定，策略变更时清空缓存
 */
object TabStrategyAnchorCache {

    private const val TAG = ""

    /**
     * Keyed by live-room ID and filled only from successful live fetches; the concurrent map lets
     * callers on other threads read entries written on the main thread.
     */
    private val liveCacheMap = ConcurrentHashMap<String, CCLiveEntity>()
    /**
     * Keyed by feed ID; each stored entry also has its preload flag set.
     */
    private val feedCacheMap = ConcurrentHashMap<String, FeedEntity>()

    /**
     * The strategy the current entries belong to, compared by equals to detect a change.
     */
    private var currentStrategy: TabStrategyInfo? = null

    /**
     * Holds the live and feed fetch subscriptions so clearCache can dispose them.
     */
    private val disposables = CompositeDisposable()

    /**
     * 策略下发时调用，预拉取锚点内容
     * 根据锚点类型分别调用对应的预拉取方法
     *
     * @param strategy 策略信息
     */
    fun prefetchAnchorContent(strategy: TabStrategyInfo) {
        // Only a different strategy clears the cache. On the first call currentStrategy is null,
        // so nothing is cleared. The same strategy sent again keeps its entries, and the
        // containsKey checks below skip the repeat requests.
        if (currentStrategy != null && currentStrategy != strategy) {
            clearCache()
        }
        // Recorded before the content check, so a strategy with empty content still becomes
        // current.
        currentStrategy = strategy

        val content = strategy.action.content
        val anchorType = strategy.action.anchor

        if (content.isNullOrEmpty()) {
            LogUtil.d(TAG, Util.d(""))
            return
        }

        // One anchor type value routes to a live fetch and two other values route to a feed fetch;
        // any other type is only logged.
        when (anchorType) {
            Util.d("") -> {
                prefetchLive(content)
            }
            Util.d(""), Util.d("") -> {
                prefetchFeed(content)
            }
            else -> {
                LogUtil.d(TAG, Util.d("") + anchorType)
            }
        }
    }

    /**
     * 预拉取直播详细信息
     *
     * @param ccId 直播间ID
     */
    private fun prefetchLive(ccId: String) {
        // An ID already cached skips the network request entirely.
        if (liveCacheMap.containsKey(ccId)) {
            LogUtil.d(TAG, Util.d("") + ccId)
            return
        }

        val ccRepo = Sdks.serviceCCSdk.getCCRepo()
        if (ccRepo == null) {
            LogUtil.w(TAG, Util.d(""))
            return
        }

        // The request runs on the IO scheduler and its result is handled on the main thread; an
        // unsuccessful result or an error is logged and leaves the cache unchanged.
        val disposable = ccRepo.getCCLiveInfoNewRx(ccId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isSuccess && result.specific != null) {
                    liveCacheMap[ccId] = result.specific!!
                    LogUtil.i(TAG, Util.d("")  + ccId)
                } else {
                    LogUtil.w(TAG, Util.d("") + ccId + Util.d(""))
                }
            }, { error ->
                LogUtil.w(TAG, Util.d("") + ccId + Util.d("") + error.message)
            })

        // Tracked so clearCache disposes it, which keeps a late result from being stored after the
        // cache was reset.
        disposables.add(disposable)
    }

    /**
     * 预拉取帖子详情
     *
     * @param feedId 帖子ID
     */
    private fun prefetchFeed(feedId: String) {
        if (feedCacheMap.containsKey(feedId)) {
            LogUtil.d(TAG, Util.d("") + feedId)
            return
        }

        val feedRepo = RepoHelper.getFeedRepo()
        if (feedRepo == null) {
            LogUtil.w(TAG, Util.d(""))
            return
        }

        val disposable = feedRepo.queryFeedAsyncV2Rx(feedId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.isSuccess && result.specific != null) {
                    // Stored before video preparation starts, so getCachedFeed returns the feed
                    // even if no video URL can be resolved.
                    feedCacheMap[feedId] = result.specific!!
                    result.specific!!.isPreloadFeed = true
                    prepareVideo(result.specific!!)
                    LogUtil.i(TAG, Util.d("") + feedId)
                } else {
                    LogUtil.w(TAG, Util.d("") + feedId + Util.d(""))
                }
            }, { error ->
                LogUtil.w(TAG, Util.d("") + feedId + Util.d("") + error.message)
            })

        disposables.add(disposable)
    }

    /**
     * 预缓存视频资源
     * 从FeedEntity中提取视频信息，触发ExoPlayer的预缓存
     *
     * @param iFeed 帖子实体
     */
    private fun prepareVideo(iFeed: IFeed) {
        // Runs on IO because getVideoUrl may read the repository synchronously. A missing media or
        // URL yields a pair of nulls, which the subscriber ignores.
        Rx2Creator.createObservable(Callable {
            val media = getMediaFromFeed(iFeed)
            if (media == null) {
                return@Callable null to null
            }
            val videoUrl = getVideoUrl(media)
            if (videoUrl == null) {
                return@Callable null to null
            }
            val finalUrl = MediaSourceProvider.appendSourceQueryParameterForCCUrl(videoUrl)
            return@Callable media to finalUrl
        }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ (media, finalUrl) ->
                if (media == null || finalUrl.isNullOrEmpty()) {
                    return@subscribe
                }
                // The task carries the final URL plus the media's duration, size and info URL.
                val task = PrePrepareTask(finalUrl, media.duration, media.size, media.ccVideoInfoUrl, null)
                // The media ID is attached only when the media requires a video token.
                if (media.shouldRequestVideoToken()) {
                    task.mediaId(media.mediaId)
                }
                val feedRepo = RepoHelper.getFeedRepo()
                if (feedRepo != null) {
                    // Preparation starts only when a feed repository is available at that moment.
                    PrePrepareExecutor.getDefault().start(task, feedRepo)
                }
            }, { error ->
                LogUtil.d(TAG, Util.d("") + error.message)
            })
    }

    /**
     * 从Feed中提取Media信息
     * 支持转发和非转发帖子，优先取原帖内容
     */
    private fun getMediaFromFeed(iFeed: IFeed): Media? {
        val feedEntity = iFeed as? FeedEntity ?: return null

        // For a repost whose origin has a body, the origin's medias are used. If the origin body
        // is null, the repost's own body medias are used. Either way, an empty or missing list
        // falls back to the first entry of feedEntity.medias.
        val realFeed = if (feedEntity.isRepostFeed) {
            feedEntity.feedContent.origin
        } else {
            null
        }

        val medias = if (realFeed?.feedContent?.body != null) {
            realFeed.feedContent.body.medias
        } else {
            feedEntity.feedContent.body?.medias
        }

        return medias?.getOrNull(0) ?: feedEntity.medias?.getOrNull(0)
    }

    /**
     * 获取视频播放URL
     * 处理CC视频信息的获取逻辑
     */
    @WorkerThread
    fun getVideoUrl(media: Media): String? {
        val ccVideoInfo = media.ccVideoInfo
        // Blocked media never yields a URL.
        if (media.mediumBlock) {
            return null
        }
        // With no info URL, the plain media URL is returned with the source parameter and no state
        // check.
        if (TextUtils.isEmpty(media.ccVideoInfoUrl)) {
            return MediaSourceProvider.appendSourceQueryParameterForCCUrl(media.url)
        }
        if (ccVideoInfo != null) {
            // Embedded info is used only when its state is at least 6; a lower state returns null.
            if (ccVideoInfo.state >= 6) {
                return MediaSourceProvider.getUrl(ccVideoInfo, media.url)
            }
        } else if (TextUtils.isEmpty(media.ccVideoInfoUrl)) {
            return null
        } else {
            // Without embedded info, the info is loaded synchronously by its URL, which is why
            // this must run on a worker thread. The same state threshold applies.
            val cache = RepoHelper.getFeedRepo()?.loadVideoInfoSync(media.ccVideoInfoUrl)?.specific
            if (cache != null && cache.state >= 6) {
                return MediaSourceProvider.getUrl(cache, media.url)
            }
        }
        return null
    }

    /**
     * 获取缓存的直播数据
     *
     * @param ccId 直播间ID
     * @return 缓存的直播数据，不存在返回null
     */
    fun getCachedLive(ccId: String): CCLiveEntity? {
        return liveCacheMap[ccId]
    }

    /**
     * 获取缓存的帖子数据
     *
     * @param feedId 帖子ID
     * @return 缓存的帖子数据，不存在返回null
     */
    fun getCachedFeed(feedId: String): FeedEntity? {
        return feedCacheMap[feedId]
    }

    /**
     * 检查是否有缓存数据
     *
     * @return 如果有任何缓存数据返回true
     */
    fun hasCachedData(): Boolean {
        return liveCacheMap.isNotEmpty() || feedCacheMap.isNotEmpty()
    }

    /**
     * 清空缓存
     */
    fun clearCache() {
        liveCacheMap.clear()
        feedCacheMap.clear()
        // Reset so the next prefetch does not compare against a strategy whose entries are gone.
        currentStrategy = null
        // Disposes the tracked subscriptions but keeps the container usable, so later prefetches
        // can still add to it.
        disposables.clear()
        LogUtil.d(TAG, Util.d(""))
    }
}
