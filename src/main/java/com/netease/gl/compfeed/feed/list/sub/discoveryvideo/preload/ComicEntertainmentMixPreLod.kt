/*
 * Preloads media feeds for the entertainment-mix stream, caches them, and hands them out to video
 * playback. A load starts from preloadFeed(key) or requestPreload, unless the cache already holds
 * feeds. resolvePreloadFeeds picks continue-play feeds or falls back to an algorithm page fetch,
 * then normalizes the feeds and enriches them with column info. Each loaded feed is flagged as a
 * preload and passed to startResumeJudging before the subscriber stores the list.
 * preloadDisposable tracks the one running load, and clearPreloadCache drops both the cache and
 * that load.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.compfeed.cache.ComicContinueStrategyManager
import com.netease.gl.compfeed.cache.ComicContinueTargetStream
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.ColumnExtInfo
import com.netease.gl.servicefeed.feed.model.FeedExt
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

class ComicEntertainmentMixPreLod : FeedPreloader<String>() {

    private val TAG = ComicEntertainmentMixPreLod::class.java.simpleName

    /**
     * A load stores null instead of an empty list, but consumeVideoFeed can leave it empty;
     * preloadFeed treats null and empty alike as "no cache".
     */
    private var cachedFeeds: MutableList<FeedEntity>? = null

    /**
     * Set while a load runs; cleared on success, error or cancelPreload.
     */
    private var preloadDisposable: Disposable? = null

    override fun getTag(): String {
        return TAG
    }

    override fun preloadFeed(key: String?) {
        // The key argument is ignored, and no request or callback is passed, so the outcome of
        // this load is reported to no one.
        preloadFeed(null, null)
    }

    override fun consumeVideoFeed(key: String?, feedEntity: FeedEntity?) {
        Logger.debug(getTag(), "consumeVideoFeed feed = ${feedEntity?.id}")
        // Removal works on a copy that then replaces the field; a null cache stays null, and
        // removal matches by equals.
        val mutableCachedFeeds = cachedFeeds?.toMutableList()
        mutableCachedFeeds?.remove(feedEntity)
        this.cachedFeeds = mutableCachedFeeds
    }

    fun createAlgorithmSource(key: String): Observable<Int> {
        // Emits 1, so the algorithm path fetches a page but keeps at most one media feed.
        return Observable.just(1)
    }

    override fun offerVideoFeed(key: String?): List<FeedEntity> {
        // Returns a snapshot without removing anything; callers report use through
        // consumeVideoFeed.
        val list = cachedFeeds?.toList() ?: emptyList()
        val check = cachedFeeds?.lastOrNull()

        Logger.debug(
            getTag(),
            "offerVideoFeed list = ${
                list.joinToString {
                    it.id
                }
            }"
        )

        return list
    }

    fun onAuthStateChanged(auth: Boolean) {
        // The auth value is not read; any change drops the cache and cancels a running load.
        clearPreloadCache()
    }

    fun requestPreload(
        request: ComicPreloadRequest,
        callback: (ComicPreloadRequest, ComicPreloadResult) -> Unit
    ) {
        preloadFeed(request, callback)
    }

    fun clearPreloadCache() {
        cachedFeeds = null
        cancelPreload()
    }

    private fun preloadFeed(
        request: ComicPreloadRequest?,
        callback: ((ComicPreloadRequest, ComicPreloadResult) -> Unit)?
    ) {
        Logger.debug(getTag(), "start preloadFeed key = $KEY")
        // A non-empty cache short-circuits the load and reports NON_EMPTY_SUCCESS at once.
        if (!cachedFeeds.isNullOrEmpty()) {
            Logger.debug(getTag(), "has preload key = $KEY")
            // Results are reported only when both a request and a callback were given.
            request?.takeIf { callback != null }?.let {
                callback?.invoke(it, ComicPreloadResult.NON_EMPTY_SUCCESS)
            }
            return
        }

        // Disposing the previous load keeps a stale subscription from overwriting the cache later.
        preloadDisposable?.takeIf { !it.isDisposed }?.dispose()
        preloadDisposable = resolvePreloadFeeds(request)
            .doOnNext { feeds ->
                Logger.debug(getTag(), "prepareVideo")
                // Runs before the schedulers are applied, so every feed is flagged and judged
                // before the subscribe block stores the list.
                feeds.forEach { feed ->
                    feed.isPreloadFeed = true
                    startResumeJudging(ComicContinueTargetStream.ENTERTAINMENT_MIX, feed)
                }
            }
            .compose(RxSchedulers.applySchedulers())
            .subscribe({ feeds ->
                cachedFeeds = feeds.toMutableList().takeIf { it.isNotEmpty() }
                // Example: an empty result leaves cachedFeeds null and reports EMPTY_OR_ERROR
                // below.
                preloadDisposable = null

                request?.takeIf { callback != null }?.let {
                    callback?.invoke(it, if (feeds.isNotEmpty()) ComicPreloadResult.NON_EMPTY_SUCCESS else ComicPreloadResult.EMPTY_OR_ERROR)

                }
            }, {
                // resolvePreloadFeeds already turns its own failures into an empty list, so this
                // branch sees errors raised later, such as in the doOnNext step.
                cachedFeeds = null
                preloadDisposable = null

                request?.takeIf { callback != null }?.let {
                    callback?.invoke(it, ComicPreloadResult.EMPTY_OR_ERROR)
                }
                Logger.error(getTag(), "preloadFeed error = ${it.message}")
            })

    }

    fun cancelPreload() {
        // With no load running, this only resets the field.
        preloadDisposable?.takeIf { !it.isDisposed }?.dispose()
        preloadDisposable = null
    }

    private fun resolvePreloadFeeds(request: ComicPreloadRequest?): Observable<List<FeedEntity>> {
        // Only a request with resolveContinuePlay set tries continue-play feeds; a null request
        // goes straight to the algorithm fetch.
        val source: Observable<List<FeedEntity>> = if (request?.resolveContinuePlay == true) {
            ComicContinueStrategyManager.resolveContinueFeeds(ComicContinueTargetStream.ENTERTAINMENT_MIX)
                .flatMap { firstFeeds ->
                    if (firstFeeds.isNotEmpty()) {
                        Observable.just(firstFeeds)
                    } else {
                        // An empty continue-play result falls back to the algorithm fetch.
                        fetchAlgorithmFeeds()
                    }
                }
                .onErrorResumeNext(Function<Throwable, Observable<List<FeedEntity>>> { throwable ->
                    Logger.warn(getTag(), "resolve continue play failed, fallback algorithm: ${throwable.message}")
                    // A failure while resolving continue-play feeds also falls back instead of
                    // failing the load.
                    fetchAlgorithmFeeds()
                })
        } else {
            fetchAlgorithmFeeds()
        }

        return source
            .map { feeds -> normalizeComicPreloadFeeds(feeds) }
            .flatMap { feeds -> enrichFeeds(feeds) }
            .onErrorReturn {
                // Any failure in normalizing or enriching ends as an empty list, which the caller
                // reports as EMPTY_OR_ERROR.
                emptyList()
            }
    }

    private fun fetchAlgorithmFeeds(): Observable<List<FeedEntity>> = createAlgorithmSource(KEY)
        .flatMap { it -> innerPreLoad(it) }

    private fun enrichFeeds(feeds: List<FeedEntity>): Observable<List<FeedEntity>> {
        // Without a repo, feeds pass through unenriched.
        val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.just(feeds)
        return loadColumnInfo(repo, feeds)
    }

    private fun loadColumnInfo(
        repo: DiscoveryRepo,
        feeds: List<FeedEntity>
    ): Observable<List<FeedEntity>> {
        if (feeds.isEmpty()) {
            return Observable.just(feeds)
        }
        // Blank ids are skipped and duplicates merged, e.g. ["a", "", "a", "b"] becomes ["a",
        // "b"].
        val ids = feeds.mapNotNull { it.id.takeIf { it.isNullOrEmpty() == false } }.distinct()
        if (ids.isEmpty()) {
            return Observable.just(feeds)
        }
        // Fetch errors and null data become an empty map, so feeds come back unchanged; matches
        // are written into the feed objects in place.
        return repo.fetchFeedsByIdList(ids)
            .map { result ->
                result.getData() ?: emptyMap<String, ColumnExtInfo>()
            }
            .onErrorReturnItem(emptyMap())
            .map { itemMap ->
                if (itemMap.isNotEmpty()) {
                    feeds.forEach { feed ->
                        val id = feed.id ?: return@forEach
                        val info = itemMap[id] ?: return@forEach
                        // A FeedExt is created only when column info exists for the feed.
                        info.getColumnInfo()?.let { columnExtInfo ->
                            (feed.feedExt ?: FeedExt().also { feedExt ->
                                feed.feedExt = feedExt
                            }).apply {
                                columnInfo = columnExtInfo
                            }
                        }
                        // An empty description never overwrites the feed's current one.
                        info.getSubColumnDesc()?.takeIf { desc -> desc.isNotEmpty() }?.let { desc ->
                            feed.subColumnDesc = desc
                        }
                    }
                }
                feeds
            }
    }

    private fun innerPreLoad(size: Int): Observable<List<FeedEntity>> {
        // A size of zero or below skips the network request.
        if (size <= 0) {
            return Observable.just(emptyList())
        }
        val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.just(emptyList())
        // Errors that survive the single retry become an empty list.
        return requestPreloadPage(repo, size)
            .onErrorReturn { emptyList() }
            .doOnNext { list ->
                Logger.debug(getTag(), "getPreLoadFeed list = ${list.joinToString { it.id }}")
            }
    }

    private fun requestPreloadPage(repo: DiscoveryRepo, size: Int): Observable<List<FeedEntity>> {
        return repo.fetchPagedFeeds(
            false,
            3,
            "preload",
            null,
            3
        ).retryWhen { errors ->
            retryNetworkErrorOnce(errors)
        }.map { result ->
            if (result.isSuccess() && result.getData() != null) {
                // Keeps only non-null media feeds from the first component of the data, capped at
                // size.
                result.getData().first
                    .filter { it != null && it.isMediaFeed() }.take(size)
            } else emptyList()
        }
    }

    // Retries once, and only when the first failure is a network error.
    private fun retryNetworkErrorOnce(errors: Observable<Throwable>): Observable<Any> {
        // Trace: a first network error pairs with 1 and emits Unit, so the request is
        // resubscribed; a second error pairs with 2 and is rethrown; a first non-network error is
        // rethrown at once.
        return errors.zipWith(Observable.range(1, 2)) { error, attempts ->
            error to attempts
        }.flatMap { attempt ->
            val (error, attempts) = attempt
            if (attempts == 1 && isNetworkError(error)) {
                Observable.just(Unit)
            } else {
                Observable.error(error)
            }
        }
    }

    // Walks up to 10 levels of the cause chain looking for a network failure.
    private fun isNetworkError(error: Throwable?): Boolean {
        var current = error
        // The depth bound also ends a cause chain that loops back on itself. For example, an
        // exception wrapping a SocketTimeoutException two levels down returns true.
        repeat(10) {
            if (current == null) return false
            if (current is SocketTimeoutException ||
                current is ConnectException ||
                current is UnknownHostException ||
                current is SocketException ||
                current is EOFException ||
                current is SSLException
            ) {
                return true
            }
            current = current?.cause
        }
        return false
    }

    companion object {
        /**
         * Used in logs and as the algorithm source key; keys passed into the public methods are
         * not used.
         */
        const val KEY = "entertainment_mix"
    }
}
