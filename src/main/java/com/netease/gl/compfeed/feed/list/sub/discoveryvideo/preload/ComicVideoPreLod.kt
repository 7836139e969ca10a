/*
 * Preloads comic video feeds under string keys and keeps the results in a concurrent map that
 * offerVideoFeed reads and consumeVideoFeed trims. startPreload skips the request when a key
 * already holds feeds. Otherwise, resolvePreloadFeeds tries continue-play feeds when the request
 * asks for them and falls back to the algorithm source. That source is built by
 * createPreloadObservable from the last played feed or from a network fetch that is retried once
 * on network errors. Loaded feeds are flagged as preloads and passed to startResumeJudging, then
 * stored and reported to an optional callback. The global "comic" key keeps a single disposable,
 * while the other keys collect theirs in a composite that onAuthChanged clears.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.xcrash.Util
import com.netease.gl.compfeed.cache.ComicContinueStrategyManager
import com.netease.gl.compfeed.cache.ComicContinueTargetStream
import com.netease.gl.compfeed.cache.ComicColumnCacheManager
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLException

class ComicVideoPreLod : FeedPreloader<String>() {

    private val TAG = ComicVideoPreLod::class.java.simpleName
    //按 key 存储已预加载的 feed 列表
    private val preLoadFeedMap = ConcurrentHashMap<String, MutableList<FeedEntity>>()
    /**
     * Tracks only the COMIC_KEY load, and startPreload nulls it once that load succeeds or fails.
     */
    private var globalPreloadDisposable: Disposable? = null
    /**
     * Holds in-flight loads for keys other than COMIC_KEY, and only onAuthChanged clears it.
     */
    private val keyedPreloadDisposables = CompositeDisposable()

    /**
     * Cancels only the global in-flight load, so a keyed load that is still running can store its
     * result in the map after this clear.
     */
    open fun reset() {
        preLoadFeedMap.clear()
        cancelGlobalPreload()
        PrePrepareExecutor.getDefault().clear()
    }

    /** Drops what was preloaded for one key (the single in-flight load is not keyed). */
    fun cancelForKey(key: String) {
        // An in-flight load for this key keeps running and stores its list when it finishes.
        preLoadFeedMap.remove(key)
    }

    fun cancelGlobalPreload() {
        globalPreloadDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
            // The field is nulled even when the disposable was already disposed.
            globalPreloadDisposable = null
        }
    }

    fun preloadComic(request: ComicPreloadRequest, callback: (ComicPreloadRequest, ComicPreloadResult) -> Unit) {
        // Always uses COMIC_KEY, so this shares the global slot, and the callback fires at once
        // with NON_EMPTY_SUCCESS if feeds are already stored.
        startPreload(COMIC_KEY, request, callback)
    }

    override fun offerVideoFeed(key: String?): List<FeedEntity> {
        val comicKey = key ?: COMIC_KEY
        // Returns a snapshot, and an unknown key gives an empty list.
        val preLoadFeedList = preLoadFeedMap[comicKey]?.toList() ?: emptyList()
        val head = preLoadFeedMap[comicKey]?.lastOrNull()
        Logger.info(TAG, "offerVideoFeed comicKey = $comicKey list = ${preLoadFeedList.joinToString {
            it.id
        }}")
        return preLoadFeedList
    }

    override fun consumeVideoFeed(key: String?, feedEntity: FeedEntity?) {
        val comicKey = key ?: COMIC_KEY
        Logger.info(TAG, "consumeVideoFeed comicKey = $comicKey feed = ${feedEntity?.id}")
        // Works on a copy and removes the first equal element, and a null feed removes nothing. A
        // list left empty stays stored, and startPreload treats it the same as a missing entry.
        val editablePreloadList = preLoadFeedMap[comicKey]?.toMutableList()
        editablePreloadList?.remove(feedEntity)
        if (editablePreloadList != null) {
            preLoadFeedMap[comicKey] = editablePreloadList
        } else {
            preLoadFeedMap.remove(comicKey)
        }
    }

    /**
     * Emits how many feeds to load. The value is 1, so each algorithm fetch keeps at most one
     * media feed.
     */
    open fun preloadCount(key: String?): Observable<Int> {
        return Observable.just(
            1
        )
    }

    override fun preloadFeed(key: String?) {
        // A null key means the global load, and no callback is given.
        startPreload(key ?: COMIC_KEY)
    }

    open fun onAuthChanged(auth: Boolean) {
        // Keyed loads are disposed first, then reset cancels the global load and clears the stored
        // feeds.
        keyedPreloadDisposables.clear()
        reset()
    }

    override fun getTag(): String {
        return TAG
    }


    private fun startPreload(
        comicKey: String,
        request: ComicPreloadRequest? = null,
        callback: ((ComicPreloadRequest, ComicPreloadResult) -> Unit)? = null
    ) {
        Logger.info(TAG, "start preloadFeed comicKey = $comicKey")
        // A null or empty entry both count as not loaded, so an empty result is retried on the
        // next call.
        val cachedPreloadList = preLoadFeedMap[comicKey]

        //如果已经预加载的不再发起请求
        if (cachedPreloadList.isNullOrEmpty()) {
            resolvePreloadFeeds(comicKey, request)
                .doOnNext { list ->
                    Logger.info(TAG, "prepareVideo")
                    // Runs before the result is stored, so every stored feed is already flagged
                    // and passed to startResumeJudging.
                    list.forEach {
                        it.isPreloadFeed = true
                        startResumeJudging(
                            ComicContinueTargetStream.COMIC,
                            it
                        )
                    }
                }
                .compose(RxSchedulers.observableTransformer())
                .subscribe({ list ->
                    if (list.isNotEmpty()) {
                        // An empty result removes the key instead of storing an empty list.
                        preLoadFeedMap[comicKey] = list.toMutableList()
                    } else {
                        preLoadFeedMap.remove(comicKey)
                    }
                    val isGlobalPreload = comicKey == COMIC_KEY
                    // The global load has finished, so the handle is cleared and a later
                    // cancelGlobalPreload has nothing to stop.
                    if (isGlobalPreload) {
                        globalPreloadDisposable = null
                    }
                    // The callback needs both the request and the callback. Without a request,
                    // only the map is updated.
                    if (request != null && callback != null) {
                        callback(
                            request,
                            if (list.isNotEmpty()) ComicPreloadResult.NON_EMPTY_SUCCESS else ComicPreloadResult.EMPTY_OR_ERROR
                        )
                    }
                }, { error ->
                    preLoadFeedMap.remove(comicKey)
                    val isGlobalPreload = comicKey == COMIC_KEY
                    if (isGlobalPreload) {
                        globalPreloadDisposable = null
                    }
                    if (request != null && callback != null) {
                        callback(request, ComicPreloadResult.EMPTY_OR_ERROR)
                    }
                    Logger.error(TAG, "preloadFeed error = ${error.message}")
                }).also {
                    // Other keys are collected so an auth change can dispose them. An older global preload still in flight is
                    // disposed before the new one replaces it, so cancelGlobalPreload stops the
                    // latest.
                    if (comicKey == COMIC_KEY) {
                        // Skips calling dispose on a handle that is already disposed.
                        globalPreloadDisposable?.let {
                            if (it.isDisposed) null else it
                        }?.dispose()
                        globalPreloadDisposable = it
                    } else {
                        keyedPreloadDisposables.add(it)
                    }
                }
        } else {
            // An existing list counts as success and no request is sent.
            Logger.info(TAG, "has preload comicKey = $comicKey")
            if (request != null && callback != null) {
                callback(request, ComicPreloadResult.NON_EMPTY_SUCCESS)
            }
        }
    }

    /**
     * 根据 request 决定是否先尝试续播：
     *   - 续播结果为空时走算法预加载
     *   - 续播失败时降级到算法预加载
     */
    private fun resolvePreloadFeeds(comicKey: String, request: ComicPreloadRequest?): Observable<List<FeedEntity>> {
        // A lambda, so each fallback builds a fresh observable chain.
        val algorithmSource = {
            preloadCount(comicKey).flatMap { count ->
                createPreloadObservable(comicKey, count)
            }
        }
        // Without a request, or when continue play is not asked for, only the algorithm source is
        // used.
        if (request == null || !request.resolveContinuePlay) {
            return algorithmSource()
                .map(::normalizeComicPreloadFeeds)
        }
        // An empty continue-play list falls through to the algorithm source.
        val func = { list: List<FeedEntity> ->
            if (list.isNotEmpty()) Observable.just(list) else algorithmSource() }
        return ComicContinueStrategyManager.resolveContinueFeeds(ComicContinueTargetStream.COMIC)
            .flatMap (func)
            .onErrorResumeNext { error: Throwable ->
                Logger.warn(TAG, "resolve continue play failed, fallback algorithm: ${error.message}")
                // An error anywhere upstream is replaced by a fresh algorithm load, so the caller
                // only sees an error if that load fails too.
                algorithmSource()
            }
            .map(::normalizeComicPreloadFeeds)
    }

    /**
     * 根据 key 构造预加载 Observable：带 squareId 时优先使用本地续播 feed，否则走算法
     */
    private fun createPreloadObservable(comicKey: String?, count: Int): Observable<List<FeedEntity>> {
        // For example, "comic_42" gives "42", while "comic" gives null and goes straight to the
        // algorithm fetch.
        val squareId = extractComicKey(comicKey)
        // A count of zero or less yields an empty list without touching the cache or the network.
        if (count <= 0) {
            return Observable.just(emptyList())
        }
        val func = { fetchAlgorithmFeeds(squareId, count) }
        // With a squareId, the last played feed is used as a one-item list when present. Any error
        // becomes an empty list, so startPreload reports EMPTY_OR_ERROR instead of reaching its
        // error branch.
        return (if (squareId != null) {
            ComicColumnCacheManager.getLastPlayedComicFeedEntity()
                ?.let { listOf(it) }
                ?.let {
                    Observable.just(it)
                }?:func()
        } else {
            func()
        })
            .onErrorReturn { _ -> emptyList() }
            .doOnNext { list ->
                Logger.info(TAG, "getPreLoadFeed comicKey=${comicKey} squareId=${squareId} list = ${list.joinToString { it.id }}")
            }
    }

    /**
     * 走算法 preload 渠道，网络错误时重试一次
     */
    private fun fetchAlgorithmFeeds(squareId: String?, count: Int): Observable<List<FeedEntity>> {
        // A missing repo gives an empty list. In retryWhen, the first error is paired with 1 and
        // the second with 2, so exactly one extra attempt is made.
        return RepoHelper.getDiscoveryRepo()?.loadDiscoveryDeepinFeed(
            false, null, Util.d(""), "preload", "", squareId, emptyList(), count, intArrayOf(3)
        )?.retryWhen { errors ->
            errors
                .zipWith(Observable.range(1, 2), BiFunction { error: Throwable, retryCount: Int ->
                    error to retryCount
                })
                .flatMap { pair ->
                    val error = pair.first
                    val retryCount = pair.second
                    // The first error is retried only if it is network-related. A second error, or
                    // a first one that is not network-related, ends the stream with that error.
                    if (retryCount == 1 && isNetworkError(error)) {
                        Observable.just(Unit)
                    } else {
                        Observable.error<Unit>(error)
                    }
                }
        }?.map { result ->
            if (result.isSuccess && result.specific != null) {
                // Keeps only non-null media feeds and caps them at count. A failed or empty result
                // gives an empty list.
                result.specific.first.filter { it != null && it.isMediaFeed() }.take(count)
            } else {
                emptyList()
            }
        }?: Observable.just(emptyList())
    }

    // 沿 cause 链最多检查 10 层，判断是否为网络类异常
    private fun isNetworkError(error: Throwable?): Boolean {
        // Walks the cause chain for at most 10 levels. For example, an IOException wrapping a
        // SocketTimeoutException returns true at depth 1, and a cyclic chain stops after 10 steps.
        var current = error
        for (depth in 0 until 10) {
            if (current == null) {
                return false
            }
            if (current is SocketTimeoutException || current is ConnectException
                || current is UnknownHostException || current is SocketException
                || current is EOFException || current is SSLException
            ) {
                return true
            }
            current = current.cause
        }
        return false
    }

    companion object {
        /**
         * The global key, which has a single tracked disposable and is used whenever a caller
         * passes a null key.
         */
        private const val COMIC_KEY = "comic"

        // 从 "comic_" 前缀的 key 中取出 squareId，格式不符或为空白时返回 null
        fun extractComicKey(comicKey: String?): String? {
            // Returns the text after the prefix, for example "comic_ab" gives "ab". "comic_" and
            // "comic_  " give null because the rest is blank.
            return comicKey
                ?.takeIf { it.startsWith("comic_") }
                ?.substringAfter("comic_")
                ?.takeIf { it.isNotBlank() }
        }
    }
}
