/*
 * Starts two independent episode-window queries for the comic column of the host's current feed
 * and caches their results in the shared view model, where they are later consumed once.
 * preloadEpisodes checks the feed and column, then runs the previous-episodes request and the
 * first-episode request in that order. Each request queries through the host, observes the
 * returned LiveData for a single emission under the lifecycle owner, and stores the list through
 * the view model unless a check shows the adapter already holds episode 1. The consume methods and
 * getCachedWindow read that cache back.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.viewmodel.EpisodePreloadViewModel
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 漫剧分集预加载：处理进入页前序补齐与首集补齐，并提供预加载缓存的消费接口。
 */
class EpisodePreloader(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EpisodePreloadViewModel,
    private val host: PreloadHost
) {
    companion object {
        private const val TAG = "ComicEnterEpisodePreload"
        /**
         * Upper index for the first-episode query, which asks for the ascending window [0, 5], so
         * episode 1 is expected inside it.
         */
        private const val FIRST_EPISODE_PRELOAD_MAX_INDEX = 5L
    }

    /**
     * 宿主需要实现的接口：提供当前状态和触发数据查询的回调
     */
    interface PreloadHost {
        /** 是否允许预加载 */
        fun canPreload(): Boolean
        /** 当前是否为正序 */
        fun isAscending(): Boolean
        /** 获取当前 Feed */
        fun getCurrentFeed(): FeedEntity?
        /** Adapter 是否已包含指定集数 */
        fun containsEpisode(columnId: String, episode: Int): Boolean

        /** 按排序方向与集数范围查询分集窗口 */
        fun queryEpisodeWindow(
            columnId: String, sortType: String, maxIndex: Long, minIndex: Long
        ): LiveData<List<FeedEntity>>?
        /** 日志专用 */
        fun describeWindow(feedList: List<FeedEntity>?): String
        /** 日志专用：记录阶段日志 */
        fun logStage(stage: String, detail: String)
    }

    // 对外接口

    /** 丢弃前序集数预加载 */
    fun discardPreviousEpisodes(columnId: String) {
        viewModel.clearPreviousWindow(columnId)
    }

    /** 点击第一集时消费预加载缓存 */
    fun consumePreloadedFirstEpisodes(columnId: String): List<FeedEntity>? {
        // Whatever the view model holds for this column is returned as is, including null or
        // empty; the log line is written only when there is something to use.
        val feedList = viewModel.takePreloadedFirstEpisodes(columnId)
        if (!feedList.isNullOrEmpty()) {
            host.logStage("点击首集消费预加载", "合集=$columnId 预加载窗口=${host.describeWindow(feedList)}")
        }
        return feedList
    }

    /** 消费前序缓存 */
    fun consumePreviousEpisodesCache(columnId: String): List<FeedEntity>? {
        val feedList = viewModel.takePreviousEpisodesCache(columnId)
        if (!feedList.isNullOrEmpty()) {
            host.logStage( "消费进入页前序缓存","合集=$columnId 预加载窗口=${host.describeWindow(feedList)}")
        }
        return feedList
    }

    /** 获取缓存窗口数据 */
    fun getCachedWindow(columnId: String): List<FeedEntity>? {
        // cachedWindow() takes no column id, so it is returned only when isWindowCached reports a
        // window for this columnId; otherwise the result is null.
        return if (viewModel.isWindowCached(columnId)) viewModel.cachedWindow() else null
    }

    /** 统一预加载入口 */
    fun preloadEpisodes() {
        if (!host.canPreload()) return
        val feed = host.getCurrentFeed() ?: return
        val columnInfo = feed.getColumnInfo() ?: return
        if (!columnInfo.isComicType()) return
        val columnId = columnInfo.getColumnId().orEmpty()
        if (columnId.isEmpty()) return
        // Each request has its own guards, so either one may start without the other.
        requestPreviousEpisodesIfNeeded(feed, columnId)
        requestFirstEpisodeWindowIfNeeded(feed, columnId)
    }



    // ========== 私有:预加载逻辑 ==========

    /**
     * 前序集数预加载
     */
    private fun requestPreviousEpisodesIfNeeded(feedItem: FeedEntity, requestColumnId: String) {
        // Highlight videos never get a previous window, and a column that already has a cached
        // window is not queried again.
        if(feedItem.isHighlightVideo() || viewModel.isWindowCached(requestColumnId)) return
        val columnInfo = feedItem.getColumnInfo() ?: return
        val currentIndex = columnInfo.getColumnShowIndex().toLong()
        // A show index of zero or less gives no position to extend from.
        if (currentIndex <= 0L) return
        // Adapter 已包含第1集时跳过预加载
        if (host.containsEpisode(requestColumnId, 1)) {
            host.logStage("进入页前序补齐跳过", "当前Adapter已含第1集，合集=$requestColumnId")
            viewModel.clearPreviousWindow(requestColumnId)
            return
        }
        val isAscending = host.isAscending()
        val totalEpisodes = columnInfo.getColumnFeedCount()
        // In descending order nothing lies before episode 1, and in ascending order nothing lies
        // past the last one. For example, ascending with 10 episodes at episode 10 stops here, but
        // a total of 0 never stops the ascending case.
        if (!isAscending && currentIndex <= 1L) return
        if (isAscending && totalEpisodes > 0 && currentIndex >= totalEpisodes) return
        // Every path past this gate that reaches the query calls finishPreviousEpisodesRequest,
        // either when no LiveData is returned or on the first emission.
        if (!viewModel.canRequestPreviousEpisodes()) return

        // At episode 7, ascending asks ASC for [7, Long.MAX_VALUE] and descending asks DESC for
        // [0, 7]; both windows include the current episode.
        val sortType = if (isAscending) "ASC" else "DESC"
        val maxIndex = if (isAscending) Long.MAX_VALUE else currentIndex
        val minIndex = if (isAscending) currentIndex else 0L

        host.logStage("进入页前序补齐触发", "合集=$requestColumnId 当前集=$currentIndex 方向=$sortType 请求窗口=[$minIndex,$maxIndex]")

        val request = host.queryEpisodeWindow(requestColumnId, sortType, maxIndex, minIndex)
        if (request == null) {
            viewModel.finishPreviousEpisodesRequest()
            return
        }

        request.observe(lifecycleOwner, object : Observer<List<FeedEntity>?> {
            override fun onChanged(feedList: List<FeedEntity>?) {
                // Removing the observer first means only the first emission is handled, and the
                // request is closed before any early return below.
                request.removeObserver(this)
                viewModel.finishPreviousEpisodesRequest()
                if (feedList.isNullOrEmpty()) {
                    host.logStage("进入页前序补齐返回空", "合集=$requestColumnId")
                    viewModel.clearPreviousWindow(requestColumnId)
                    return
                }
                // The adapter can gain episode 1 while the query is pending, so the check is
                // repeated before caching.
                if (host.containsEpisode(requestColumnId, 1)) {
                    host.logStage("进入页前序补齐丢弃", "Adapter已含第1集，合集=$requestColumnId")
                    viewModel.clearPreviousWindow(requestColumnId)
                    return
                }
                // toList builds a new list from the emission, so the cache does not share the list
                // object the LiveData delivered.
                val immutableFeedList = feedList.toList()
                viewModel.cachePreviousEpisodesWindow(requestColumnId, immutableFeedList)
                Logger.info(TAG, "requestPreviousEpisodesIfNeeded: 已缓存前序窗口 size=${immutableFeedList.size}")
                host.logStage(
                    "进入页前序补齐结果",
                    "合集=$requestColumnId 预加载窗口=${host.describeWindow(immutableFeedList)}"
                )
            }
        })
    }

    /**
     * 首集预加载
     */
    private fun requestFirstEpisodeWindowIfNeeded(feedItem: FeedEntity, requestColumnId: String) {
        // Every return after this gate calls finishFirstEpisodeRequest, including the ones inside
        // the observer.
        if (!viewModel.canPreloadFirstEpisode()) return
        if (feedItem.isHighlightVideo() || feedItem.isTrailerVideo()) {
            viewModel.finishFirstEpisodeRequest()
            return
        }
        // Missing column info counts as index 0; at episode 1 or below there is no earlier first
        // episode to fetch.
        if ((feedItem.getColumnInfo()?.getColumnShowIndex() ?: 0) <= 1) {
            viewModel.finishFirstEpisodeRequest()
            return
        }
        // Adapter 已包含第1集时跳过预加载
        if (host.containsEpisode(requestColumnId, 1)) {
            host.logStage("进入页首集补齐跳过", "当前Adapter已含第1集，合集=$requestColumnId")
            // The first episode is marked done as well as finished, because the adapter already
            // covers it.
            viewModel.markFirstEpisodeDone()
            viewModel.finishFirstEpisodeRequest()
            return
        }
        if (viewModel.isFirstEpisodeWindowCached(requestColumnId)) {
            viewModel.finishFirstEpisodeRequest()
            return
        }

        Logger.info(TAG, "requestFirstEpisodeWindowIfNeeded: 静默预加载第1集 columnId=$requestColumnId")
        host.logStage("进入页首集补齐触发", "合集=$requestColumnId")

        val request = host.queryEpisodeWindow(
            requestColumnId, "ASC", FIRST_EPISODE_PRELOAD_MAX_INDEX, 0L
        )
        if (request == null) {
            viewModel.finishFirstEpisodeRequest()
            return
        }

        request.observe(lifecycleOwner, object : Observer<List<FeedEntity>?> {
            override fun onChanged(feedList: List<FeedEntity>?) {
                request.removeObserver(this)
                viewModel.finishFirstEpisodeRequest()
                // An empty result marks the first episode done without caching anything.
                if (feedList.isNullOrEmpty()) {
                    host.logStage("进入页首集补齐返回空", "合集=$requestColumnId")
                    viewModel.markFirstEpisodeDone()
                    return
                }
                // The window must hold an entry with show index 1 and a matching column id. For
                // example, a window of episodes 2 to 5 only, or an episode 1 from another column,
                // is not cached.
                val hasFirstEpisode = feedList.any {
                    it.getColumnInfo()?.getColumnShowIndex() == 1
                            && it.getColumnInfo()?.getColumnId() == requestColumnId
                }
                if (!hasFirstEpisode) {
                    host.logStage("进入页首集补齐异常", "返回窗口里没有第1集，合集=$requestColumnId 返回=${host.describeWindow(feedList)}")
                    viewModel.markFirstEpisodeDone()
                    return
                }
                viewModel.cacheFirstEpisodeWindow(requestColumnId, feedList)
                Logger.info(TAG, "requestFirstEpisodeWindowIfNeeded: 已缓存首集窗口 size=${feedList.size}")
                host.logStage(
                    "进入页首集补齐结果",
                    "合集=$requestColumnId 预加载窗口=${host.describeWindow(feedList)}"
                )
            }
        })
    }
}
