/*
 * Coordinates the preloading of two feed streams so that feeds are ready before their pages open:
 * a comic stream kept by ComicVideoPreLod, under a global key or a per-square key, and a mixed
 * stream kept by ComicEntertainmentMixPreLod. Each stream has a PreloadState that records the
 * request in flight, the uid already preloaded and the uid that has used its single playing retry.
 * beginPreload opens a request, the preloader reports back through a completion callback, and
 * completePreload closes the request, ignoring callbacks from superseded requests. Taking the
 * cached feed cancels any in-flight preload first, and an auth change cancels both streams and
 * resets their state.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import io.reactivex.Observable
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import java.util.function.BooleanSupplier

/**
 * 公域纯净流与混排流预加载统一入口。
 */
object ComicPreloadHelper {

    private const val TAG = "ComicPreloadHelper"
    private const val GLOBAL_KEY = "comic"
    private const val PRELOAD_DELAY_SECONDS = 1L

    private val discoveryState = PreloadState()
    private val entertainmentMixState = PreloadState()
    /**
     * Each preloader is built on first use, and Kotlin's default lazy makes that creation
     * thread-safe.
     */
    private val comicPreloadLazy = lazy { createComicVideoPreload() }
    private val entertainmentMixPreloadLazy = lazy { createEntertainmentMixPreload() }
    /**
     * This handle for the pending delayed start is disposed when it is replaced or when the
     * discovery preload is cancelled.
     */
    private var delayPreloadDisposable: Disposable? = null
    /**
     * The counter rises once per request across both streams, so a late callback from an older
     * request for the same uid fails the sequence check in completePreload.
     */
    private var requestSequence: Long = 0L

    /**
     * Starts at once as a playing retry, which each uid gets only once until the next auth reset.
     */
    @Synchronized
    fun retryPlayingFailedPreload() {
        startDiscoveryPreload(RequestSource.PLAYING_RETRY, delay = false)
    }

    /** The start-up preload of the discovery comic stream, a moment after the caller's own work. */
    @JvmStatic
    @Synchronized
    fun tryPreloadComicForDiscoveryWithDelay() {
        startDiscoveryPreload(RequestSource.STARTUP, delay = true)
    }

    fun cacheComicFeed(feedEntity: FeedEntity?) {
        getComicPreload().consumeVideoFeed(GLOBAL_KEY, feedEntity)
    }

    /**
     * Cancelling first ends any in-flight request as CANCELLED, so it records no success and
     * starts no retry, before the feeds cached under the global key are handed over.
     */
    fun takeComicFeed(): List<FeedEntity> {
        cancelDiscoveryPreload()
        return getComicPreload().offerVideoFeed(GLOBAL_KEY)
    }

    fun cancelSquarePreload(squareId: String?) {
        if (!squareId.isNullOrEmpty()) {
            getComicPreload().cancelForKey(buildSquareKey(squareId))
        }
    }

    /**
     * A red-book circle with a comic tab: its comic feeds are preloaded under the square's key,
     * where getPreloadedFeed(squareId) finds them.
     */
    fun tryPreloadComicForRedbookCircle(squareId: String?) {
        if (!squareId.isNullOrEmpty()) {
            getComicPreload().preloadFeed(buildSquareKey(squareId))
        }
    }

    /**
     * A null or empty squareId falls back to the global key; otherwise the feed goes under
     * "comic_" plus the id.
     */
    fun cachePlayingFeed(squareId: String?, playingFeed: FeedEntity?) {
        if (squareId.isNullOrEmpty()) {
            cacheComicFeed(playingFeed)
        } else {
            getComicPreload().consumeVideoFeed(buildSquareKey(squareId), playingFeed)
        }
    }

    /**
     * Only the global path cancels an in-flight discovery preload; the square path just returns
     * what is cached.
     */
    fun getPreloadedFeed(squareId: String?): List<FeedEntity> {
        return if (squareId.isNullOrEmpty()) {
            takeComicFeed()
        } else {
            getComicPreload().offerVideoFeed(buildSquareKey(squareId))
        }
    }

    @JvmStatic
    fun preloadResume(
        feed: FeedEntity,
        resumePositionMs: Long,
        validityChecker: BooleanSupplier,
        disposables: CompositeDisposable? = null
    ): Disposable? {
        // Without a positive position there is nothing to resume, so no preload starts and the
        // caller gets null.
        if (resumePositionMs <= 0) {
            Logger.warn(TAG, "preloadResume ignore resumePositionMs<=0")
            return null
        }
        return getComicPreload().startResumePreload(feed, resumePositionMs, validityChecker, disposables)
    }

    @Synchronized
    fun preloadEntertainmentMixOnStartup() {
        startEntertainmentMixPreload(RequestSource.STARTUP)
    }

    @Synchronized
    fun retryEntertainmentMixPreload() {
        startEntertainmentMixPreload(RequestSource.PLAYING_RETRY)
    }

    fun cacheEntertainmentMixFeed(playingFeed: FeedEntity?) {
        getEntertainmentMixPreload().consumeVideoFeed("entertainment_mix", playingFeed)
    }

    fun takeEntertainmentMixFeed(): List<FeedEntity> {
        cancelEntertainmentMixPreload()
        return getEntertainmentMixPreload().offerVideoFeed("entertainment_mix")
    }

    /**
     * Cancelling runs before reset because cancel needs preloadingRequest to close the request;
     * reset then clears the preloaded and retry markers so the new uid starts fresh.
     */
    @Synchronized
    fun onAuthChanged(login: Boolean) {
        cancelDiscoveryPreload()
        cancelEntertainmentMixPreload()
        discoveryState.reset()
        entertainmentMixState.reset()
        getComicPreload().onAuthChanged(login)
        getEntertainmentMixPreload().onAuthStateChanged(login)
    }

    @Synchronized
    private fun startDiscoveryPreload(requestSource: RequestSource, delay: Boolean) {
        // A null request means this uid is already preloaded, has used its retry, or already has a
        // request in flight.
        val request = beginPreload(discoveryState, requestSource, "公域纯净流") ?: return
        if (delay) {
            // Only one delayed start may be pending; a second startup call replaces the first
            // timer.
            delayPreloadDisposable?.dispose()
            delayPreloadDisposable = Observable.timer(PRELOAD_DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribe({ onDelayedDiscoveryPreload(request, it) }) { onDelayedDiscoveryPreloadFailed(request, it) }
        } else {
            getComicPreload().preloadComic(request, ::onDiscoveryPreloadCompleted)
        }
    }

    private fun onDelayedDiscoveryPreload(request: ComicPreloadRequest, value: Long?) {
        synchronized(this) {
            // A cancel, reset or newer request in the meantime makes this timer stale, so nothing
            // is started.
            if (discoveryState.preloadingRequest != request) {
                return
            }
            delayPreloadDisposable = null
            getComicPreload().preloadComic(request, ::onDiscoveryPreloadCompleted)
        }
    }

    /**
     * A timer error closes the request as EMPTY_OR_ERROR, which can trigger the playing retry the
     * same way a failed load does.
     */
    private fun onDelayedDiscoveryPreloadFailed(request: ComicPreloadRequest, error: Throwable) {
        synchronized(this) {
            if (discoveryState.preloadingRequest == request) {
                delayPreloadDisposable = null
                completePreload(discoveryState, request, ComicPreloadResult.EMPTY_OR_ERROR, "公域纯净流") {
                    retryDiscoveryAfterStartupFailure(it)
                }
            }
        }
        Logger.error(TAG, "延迟预加载失败: ${error.message}")
    }

    @Synchronized
    private fun startEntertainmentMixPreload(requestSource: RequestSource) {
        val request = beginPreload(entertainmentMixState, requestSource, "混排流") ?: return
        getEntertainmentMixPreload().requestPreload(request, ::onEntertainmentMixPreloadCompleted)
    }

    private fun beginPreload(
        state: PreloadState,
        requestSource: RequestSource,
        targetName: String
    ): ComicPreloadRequest? {
        val uid = getUidOrGuest()
        // Once a uid has a non-empty preload, every later start for that uid is skipped until
        // reset.
        if (state.preloadedUid == uid) {
            Logger.info(TAG, "$targetName uid=$uid already preloaded")
            return null
        }
        if (requestSource == RequestSource.PLAYING_RETRY && state.playingRetryConsumedUid == uid) {
            Logger.info(TAG, "$targetName uid=$uid playing retry already consumed")
            return null
        }
        val inFlight = state.preloadingRequest
        // With the same uid already in flight, no second request starts; a playing retry instead
        // sets a flag so that the running request is retried if it fails. A request for another
        // uid is replaced, and its late callback is ignored.
        if (inFlight?.uid == uid) {
            if (requestSource == RequestSource.PLAYING_RETRY) {
                state.retryAfterInFlightFailureUid = uid
            }
            return null
        }
        // The retry is marked as used only when it really starts a request.
        if (requestSource == RequestSource.PLAYING_RETRY) {
            state.playingRetryConsumedUid = uid
        }
        // Continue-play resolution is asked for only on startup requests while a user is logged
        // in.
        val request = ComicPreloadRequest(
            sequence = ++requestSequence,
            uid = uid,
            resolveContinuePlay = requestSource == RequestSource.STARTUP &&
                    RepoHelper.isLogined()
        )
        state.preloadingRequest = request
        state.requestSource = requestSource
        Logger.info(TAG, "$targetName uid=$uid start preload, source=$requestSource, sequence=${request.sequence}")
        return request
    }

    private fun onDiscoveryPreloadCompleted(request: ComicPreloadRequest, result: ComicPreloadResult) {
        synchronized(this) {
            completePreload(discoveryState, request, result, "公域纯净流") { requestUid ->
                retryDiscoveryAfterStartupFailure(requestUid)
            }
        }
    }

    private fun onEntertainmentMixPreloadCompleted(request: ComicPreloadRequest, result: ComicPreloadResult) {
        synchronized(this) {
            completePreload(entertainmentMixState, request, result, "混排流") { requestUid ->
                retryEntertainmentMixAfterStartupFailure(requestUid)
            }
        }
    }

    private fun completePreload(
        state: PreloadState,
        request: ComicPreloadRequest,
        result: ComicPreloadResult,
        targetName: String,
        retryAfterStartupFailure: (String) -> Unit
    ) {
        val current = state.preloadingRequest
        // Only the request that is current, matching both sequence and uid, may change the state;
        // stale or duplicate callbacks return here.
        if (current == null || current.sequence != request.sequence || current.uid != request.uid) {
            return
        }
        val source = state.requestSource
        state.preloadingRequest = null
        state.requestSource = null
        if (result == ComicPreloadResult.NON_EMPTY_SUCCESS) {
            state.preloadedUid = request.uid
            state.retryAfterInFlightFailureUid = null
            Logger.info(TAG, "$targetName uid=${request.uid} preload success")
            return
        }
        // Example: a startup request for uid "42" is in flight, a playing retry arrives and sets
        // the flag to "42", and the request then fails with EMPTY_OR_ERROR, so one playing retry
        // starts. CANCELLED never retries.
        val shouldRetryAfterFailure = result == ComicPreloadResult.EMPTY_OR_ERROR &&
                source == RequestSource.STARTUP &&
                state.retryAfterInFlightFailureUid == request.uid &&
                state.playingRetryConsumedUid != request.uid
        state.retryAfterInFlightFailureUid = null
        Logger.info(TAG, "$targetName uid=${request.uid} preload result=$result, source=$source")
        if (shouldRetryAfterFailure) {
            retryAfterStartupFailure(request.uid)
        }
    }

    private fun retryDiscoveryAfterStartupFailure(requestUid: String) {
        // If the user changed before the failure came back, the retry would preload for the wrong
        // uid, so it is dropped.
        if (getUidOrGuest() != requestUid) {
            return
        }
        startDiscoveryPreload(RequestSource.PLAYING_RETRY, delay = false)
    }

    private fun retryEntertainmentMixAfterStartupFailure(requestUid: String) {
        if (getUidOrGuest() != requestUid) {
            return
        }
        startEntertainmentMixPreload(RequestSource.PLAYING_RETRY)
    }

    @Synchronized
    private fun cancelDiscoveryPreload() {
        // The timer is disposed even when no request is open.
        delayPreloadDisposable?.dispose()
        delayPreloadDisposable = null
        val request = discoveryState.preloadingRequest ?: return
        completePreload(discoveryState, request, ComicPreloadResult.CANCELLED, "公域纯净流") {
            retryDiscoveryAfterStartupFailure(it)
        }
        // The request state is closed before the preloader is told to cancel.
        getComicPreload().cancelGlobalPreload()
    }

    @Synchronized
    private fun cancelEntertainmentMixPreload() {
        val request = entertainmentMixState.preloadingRequest ?: return
        completePreload(entertainmentMixState, request, ComicPreloadResult.CANCELLED, "混排流") {
            retryEntertainmentMixAfterStartupFailure(it)
        }
        getEntertainmentMixPreload().cancelPreload()
    }

    private fun getComicPreload(): ComicVideoPreLod {
        return comicPreloadLazy.value
    }

    private fun getEntertainmentMixPreload(): ComicEntertainmentMixPreLod {
        return entertainmentMixPreloadLazy.value
    }

    private fun createComicVideoPreload(): ComicVideoPreLod {
        return ComicVideoPreLod()
    }

    private fun createEntertainmentMixPreload(): ComicEntertainmentMixPreLod {
        return ComicEntertainmentMixPreLod()
    }

    private fun getUidOrGuest(): String {
        // A null or empty uid maps to "guest", so every logged-out session shares one state slot.
        return RepoHelper.getUid()?.takeIf { it.isNotEmpty() } ?: "guest"
    }

    private fun buildSquareKey(squareId: String): String {
        return "comic_$squareId"
    }

    /**
     * Holds one stream's progress; it is read and written only while the object is locked.
     */
    private class PreloadState {
        /**
         * This is the open request, and it is cleared by completePreload.
         */
        var preloadingRequest: ComicPreloadRequest? = null
        /**
         * The source of the open request decides whether a failure may retry.
         */
        var requestSource: RequestSource? = null
        /**
         * It is set only by a non-empty success.
         */
        var preloadedUid: String? = null
        /**
         * A playing retry sets it while a request for the same uid is running.
         */
        var retryAfterInFlightFailureUid: String? = null
        /**
         * Once set for a uid, later playing retries for that uid are refused.
         */
        var playingRetryConsumedUid: String? = null

        fun reset() {
            preloadingRequest = null
            requestSource = null
            preloadedUid = null
            retryAfterInFlightFailureUid = null
            playingRetryConsumedUid = null
        }
    }

    /**
     * Only a failed STARTUP request can lead to an automatic PLAYING_RETRY.
     */
    private enum class RequestSource {
        STARTUP,
        PLAYING_RETRY
    }
}
