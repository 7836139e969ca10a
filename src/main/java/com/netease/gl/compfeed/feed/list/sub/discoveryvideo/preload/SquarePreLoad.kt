/*
 * Loads a small batch of feeds for a square ahead of display and keeps them in memory for the
 * video list to read and consume. preloadFeed opens a session for the square, reads an AB switch
 * on the io scheduler, then runs executePreload at once or after a 5 second delay on the
 * main-thread handler. executePreload fetches feeds through the discovery repo, marks them, calls
 * prepareHeaderVideo on each and stores the list. Each callback first checks that its session is
 * still the registered one for its square and user, so a newer request, a uid change or clearAll
 * turns older callbacks into no-ops.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.EOFException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLException

class SquarePreLoad : FeedPreloader<@JvmSuppressWildcards String>() {
    private val TAG = SquarePreLoad::class.simpleName

    override fun getTag() = TAG

    /**
     * Preloaded feeds per square id; a non-empty entry makes executePreload skip the network load.
     */
    private val preLoadFeedMap = ConcurrentHashMap<String, MutableList<FeedEntity>>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Delayed runnables still pending per square, kept so that a newer request or clearAll can
     * remove them from the handler.
     */
    private val preloadRunnableMap: ConcurrentHashMap<String, Runnable> = ConcurrentHashMap<String, Runnable>()
    /**
     * Latest session per square; isSessionActive compares against it by identity.
     */
    private val preloadSessions = ConcurrentHashMap<String, PreloadSession>()
    /**
     * Uid recorded by the last logged-in updateAuthState call, or null after a logout.
     */
    private var currentAuthUid: String? = null

    override fun preloadFeed(key: String?) {
        // A null or empty key returns before any session is created.
        val squareId = key?.takeIf { it.isNotEmpty() } ?: return
        val session = createSession(squareId)

        fun runPreloadSession() {
            executePreload(session)
        }

        val preloadRunnableMap = preloadRunnableMap

        fun isSessionValid(): Boolean {
            return isSessionActive(squareId, session)
        }

        fun startPreload(isABTestEnabled: Boolean) {
            if (!isSessionValid()) return

            if (!isABTestEnabled) {
                Logger.i(TAG, "start preloadFeed immediately, squareId = $squareId")
                runPreloadSession()
            } else {
                val delay = 5 * 1000L
                Logger.i(TAG, "start preloadFeed with ${delay / 1000}s delay, squareId = $squareId")
                // Drops any earlier delayed run for this square so only one is pending.
                preloadRunnableMap[squareId]?.let { handler.removeCallbacks(it) }
                val runnable = object : Runnable {
                    override fun run() {
                        // remove(key, this) succeeds only while this exact runnable is still
                        // registered, so a replaced or cleared runnable does nothing even if the
                        // handler already dequeued it.
                        if (preloadRunnableMap.remove(squareId, this) && isSessionValid()) {
                            runPreloadSession()
                        }
                    }
                }
                preloadRunnableMap[squareId] = runnable
                handler.postDelayed(runnable, delay)
            }
        }

        // 获取AB测试实验来判断是否需要延迟预加载
        val experimentDisposable = RxObservables.fromCallable {
            // A true result picks the delayed start; false or null starts at once.
            Sdks.serviceConfigSdk.abtestHelper().isVideoPreload()
        }.subscribeOn(RxSchedulers.io())
            .subscribe(
                { aBeSwitch ->
                    if (!isSessionValid()) return@subscribe
                    startPreload(aBeSwitch == true)
                },
                { throwable ->
                    Logger.e(TAG, "preloadFeed get abtest error = ${throwable.message}")
                    // When the switch cannot be read, the load falls back to starting at once.
                    if (isSessionValid()) {
                        startPreload(false)
                    }
                }
            )
        // The disposable is attached only after subscribe returns; if the session was replaced in
        // between, its earlier cancelDisposables missed it, so it is disposed here.
        session.experimentDisposable = experimentDisposable
        if (!isSessionValid()) {
            experimentDisposable.dispose()
            session.experimentDisposable = null
        }
    }

    private fun createSession(squareId: String): PreloadSession {
        val session = PreloadSession(squareId, RepoHelper.getUid())
        // put returns the session being replaced, and that session's subscriptions are cancelled.
        preloadSessions.put(squareId, session)?.cancelDisposables()
        preloadRunnableMap.remove(squareId)?.let(handler::removeCallbacks)
        return session
    }

    /**
     * Checking the uid means a session created before a user switch stops counting as active even
     * while it is still registered.
     */
    private fun isSessionActive(squareId: String, session: PreloadSession): Boolean {
        return session.squareId == squareId &&
            preloadSessions[squareId] === session &&
            TextUtils.equals(session.uid, RepoHelper.getUid())
    }

    private fun executePreload(session: PreloadSession) {
        val squareId = session.squareId
        if (!isSessionActive(squareId, session)) return

        Logger.i(TAG, "executePreload squareId = $squareId")
        // An empty stored list counts as not loaded, so a previous empty result lets a new load
        // run.
        if (!preLoadFeedMap[squareId].isNullOrEmpty()) {
            Logger.i(TAG, "has preload squareId = $squareId")
            return
        }

        // Each count emitted by createExperimentObservable starts one loadFeeds call through
        // flatMap.
        val preloadDisposable = createExperimentObservable(squareId)
            .flatMap { repeatCount ->
                loadFeeds(squareId, repeatCount)
            }
            .subscribeOn(RxSchedulers.io())
            .subscribe(
                { list ->
                    if (!isSessionActive(squareId, session)) return@subscribe

                    Logger.i(TAG, "prepareVideo")
                    list.forEach {
                        it.isPreloadFeed = true
                        prepareHeaderVideo(it)
                    }
                    // Replaces the stored entry with a mutable copy of the loaded list.
                    preLoadFeedMap[squareId] = list.toMutableList()
                },
                { throwable ->
                    if (!isSessionActive(squareId, session)) return@subscribe
                    // Clears whatever the square had stored when this session's load fails.
                    preLoadFeedMap.remove(squareId)
                    Logger.e(TAG, "preloadFeed error = ${throwable.message}")
                }
            )
        session.preloadDisposable = preloadDisposable
        // Same late-dispose check as for the experiment subscription.
        if (!isSessionActive(squareId, session)) {
            preloadDisposable.dispose()
            session.preloadDisposable = null
        }
    }

    /**
     * Supplies the number of feeds to request, by default a single getDefaultPreCount() value.
     */
    open fun createExperimentObservable(key: String?): Observable<Int> {
        return Observable.just(getDefaultPreCount())
    }

    private fun loadFeeds(key: String?, repeat: Int): Observable<List<FeedEntity>> {
        // A missing square id, a non-positive count or a missing repo each produce an empty list
        // rather than an error.
        val squareId = key?.takeIf { it.isNotEmpty() } ?: return Observable.just(emptyList())
        val count = repeat.takeIf { it > 0 } ?: return Observable.just(emptyList())
        val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.just(emptyList())

        val squareConfig = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
        // Passes the cached square's tag as a one-element list, or an empty list when it has none.
        val tag = squareConfig?.tag?.let(::listOf) ?: listOf()
        // After the retry, onErrorReturn turns any remaining request error into an empty list, so
        // a failed fetch reaches the success callback with nothing to store.
        return repo.loadDiscoveryDeepinFeed(false, null, "IMMERSIVE_SQUARE", "preload", "", squareId, tag, count, intArrayOf(3))
            .retryWhen(::retryNetworkErrorOnce)
            .map { result ->
                selectMediaFeeds(result.specific?.first, count).filterNotNull()
            }
            .take(1)
            .onErrorReturn { emptyList() }
            .doOnNext {
                Logger.i(TAG, "getPreLoadFeed list = ${it.map { feed -> feed.id }.joinToString()}")
            }
    }

    private fun isNetworkError(error: Throwable?): Boolean {
        var current: Throwable? = error
        // Walks the error and its causes, checking at most ten links and stopping at the first
        // null.
        for (i in 0 until 10) {
            if (current == null) return false
            when (current) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException,
                is SocketException,
                is EOFException,
                is SSLException -> return true
                else -> current = current.cause
            }
        }
        return false
    }

    /**
     * The first error is paired with attempt 1 and, if it is a network error, triggers one
     * resubscribe. For example, a timeout followed by another timeout gives one retry, and the
     * second error, paired with 2, is passed on.
     */
    private fun retryNetworkErrorOnce(errors: Observable<Throwable>): Observable<Unit> {
        return errors.zipWith(
            Observable.range(1, 2)
        ) { error, attempt -> error to attempt }
            .flatMap<Unit> { (error, attempt) ->
                if (attempt == 1 && isNetworkError(error)) {
                    Observable.just(Unit)
                } else {
                    Observable.error<Unit>(error)
                }
            }
    }

    /**
     * 给外部提供队列中的feed
     */
    override fun offerVideoFeed(key: String?): List<FeedEntity> {
        val squareId = key ?: return emptyList()
        // Returns a copy and leaves the stored list in place; entries leave only through
        // consumeVideoFeed or clearAll.
        val list = preLoadFeedMap[squareId]?.toList() ?: listOf()

        // 这里要不要移除掉?


        val lastId = preLoadFeedMap[squareId]?.lastOrNull()

        Logger.i(TAG, "offerVideoFeed squareId = $squareId list = ${list.map { feed -> feed.id }.joinToString()}")
        return list
    }

    /**
     * 消费预加载
     */
    override fun consumeVideoFeed(key: String?, feedEntity: FeedEntity?) {
        val squareId = key ?: return
        Logger.i(TAG, "consumeVideoFeed squareId = $squareId feed = ${feedEntity?.id}")
        // The list is copied, the feed removed by equality and the copy stored, so lists already
        // handed out by offerVideoFeed stay unchanged.
        val cacheList = preLoadFeedMap[squareId]?.toMutableList()
        cacheList?.remove(feedEntity)
        // With no entry for the square, the remove is a no-op.
        if (cacheList != null) {
            preLoadFeedMap[squareId] = cacheList
        } else {
            preLoadFeedMap.remove(squareId)
        }
    }

    /**
     * 登录状态相关
     */
    fun updateAuthState(auth: Boolean) {
        val nextUid = RepoHelper.getUid()
        // Only a repeated login with the same non-blank uid keeps the cache. A logout clears it
        // and sets the uid to null, so the next login clears it again.
        if (auth && !nextUid.isNullOrBlank() && currentAuthUid == nextUid) {
            return
        }
        currentAuthUid = if (auth) nextUid else null
        clearAll()
    }

    fun clearAll() {
        // Sessions are cancelled and then unregistered, so callbacks still in flight find no
        // active session and return.
        preloadSessions.values.forEach { it.cancelDisposables() }
        preloadSessions.clear()
        preLoadFeedMap.clear()
        preloadRunnableMap.values.forEach { handler.removeCallbacks(it) }
        preloadRunnableMap.clear()
    }

    /**
     * Holds the uid captured at creation and the two subscriptions for one preload request.
     */
    private class PreloadSession(
        val squareId: String,
        val uid: String?
    ) {
        var experimentDisposable: Disposable? = null
        var preloadDisposable: Disposable? = null

        /**
         * Disposes and nulls both subscriptions, so a second call does nothing.
         */
        @Synchronized
        fun cancelDisposables() {
            experimentDisposable?.dispose()
            experimentDisposable = null
            preloadDisposable?.dispose()
            preloadDisposable = null
        }
    }
}
