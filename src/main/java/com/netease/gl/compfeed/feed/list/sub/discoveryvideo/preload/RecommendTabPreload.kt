/*
 * Preloads a list of recommended video feeds and hands it out once through offerVideoFeed, with
 * consumeVideoFeed removing single entries. Each preload runs in a Session that snapshots a
 * generation counter and the current uid. Every asynchronous callback checks isSessionCurrent
 * before touching shared state, so starting a new session or switching user turns older results
 * into no-ops. Control flows from preloadFeed, which reads an A/B flag on the io scheduler, to
 * schedulePreload, which runs immediately or after 5 seconds on the main Handler. executePreload
 * then fetches a count and feeds, and applyPreloadedFeeds stores them.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.xcrash.Util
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
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLException

class RecommendTabPreload : FeedPreloader<Boolean>() {
    private val TAG = RecommendTabPreload::class.java.simpleName
    /**
     * Written from the io-thread subscription callbacks and read or cleared by callers of offer
     * and consume, hence a copy-on-write list.
     */
    private val preLoadFeedList = CopyOnWriteArrayList<FeedEntity>()
    private val handler = Handler(Looper.getMainLooper())
    private var preloadRunnable: Runnable? = null
    private var preloadDisposable: Disposable? = null
    private var experimentDisposable: Disposable? = null
    /**
     * Bumped by both startNewSession and resetSession; any Session holding an older value is
     * stale.
     */
    private var preloadSessionGeneration = 0L
    /**
     * Last uid seen with auth true, used only to skip repeated identical auth updates.
     */
    private var currentAuthUid: String? = null

    private class Session(
        val uid: String?,
        val generation: Long
    )

    override fun consumeVideoFeed(key: Boolean?, feedEntity: FeedEntity?) {
        Logger.d(TAG, "consumeVideoFeed feed = ${feedEntity?.id}")
        feedEntity ?: return
        preLoadFeedList.remove(feedEntity)
    }

    override fun offerVideoFeed(key: Boolean?): List<FeedEntity> {
        // Snapshot then clear, so a second call returns an empty list until another preload stores
        // feeds.
        val list = preLoadFeedList.toList()
        preLoadFeedList.clear()

        Logger.d(TAG, "offerVideoFeed list = ${list.map { it.id }.joinToString()}")
        return list
    }

    fun updateAuthState(auth: Boolean) {
        val currentUid = RepoHelper.getUid()
        // Skips only when auth is true, the uid is non-blank and it equals the stored one; for
        // example two calls with auth true and uid "a" do the work once, while auth false always
        // resets and reloads.
        val filter = auth && currentUid != null && currentUid.isNotBlank() && TextUtils.equals(currentAuthUid, currentUid)
        if (filter) {
            return
        }
        currentAuthUid = if (auth) currentUid else null
        // resetSession empties the stored feeds; preloadFeed then starts another session, bumping
        // the generation a second time.
        resetSession()
        preloadFeed(auth)
    }

    override fun preloadFeed(key: Boolean?) {
        // Disposes any earlier flag lookup, fetch and pending delayed runnable before this lookup
        // starts.
        val session = startNewSession()
        val disposable = RxObservables.fromCallable {
            Sdks.serviceConfigSdk.abtestHelper().isVideoPreload()
        }
            .subscribeOn(RxSchedulers.io())
            .subscribe({ isABTestEnabled ->
                if (!isSessionCurrent(session)) {
                    return@subscribe
                }
                // A null flag counts as false, meaning the preload runs immediately.
                schedulePreload(session, isABTestEnabled == true)
            }, { error ->
                Logger.e(TAG, "preloadFeed get abtest error = ${error.message}")
                // When the flag lookup fails, the preload still runs, without delay.
                if (isSessionCurrent(session)) {
                    schedulePreload(session, false)
                }
            })
        experimentDisposable = disposable
        // The session may have been replaced while subscribing
        if (!isSessionCurrent(session)) {
            disposable.dispose()
            experimentDisposable = null
        }
    }

    // 更新需要预加载的视频
    private fun executePreload(session: Session) {
        if (!isSessionCurrent(session)) {
            return
        }
        Logger.d(TAG, "executePreload")
        // Only one fetch may be in flight; the previous one is dropped.
        preloadDisposable?.dispose()
        // fetchExperimentFlag emits getDefaultPreCount(), which becomes the count passed to
        // innerPreload.
        val disposable = fetchExperimentFlag(null)
            .doOnNext { count ->
                Logger.d(TAG, "getPreloadCount count = $count")
            }
            .flatMap { innerPreload(it) }
            .subscribeOn(RxSchedulers.io())
            .subscribe({ list ->
                applyPreloadedFeeds(session, list)
            }, { error ->
                onPreloadError(session, error)
            })
        preloadDisposable = disposable
        if (!isSessionCurrent(session)) {
            disposable.dispose()
            preloadDisposable = null
        }
    }

    private fun startNewSession(): Session {
        // Same teardown as resetSession except that stored feeds are kept; the returned Session
        // captures the new generation and the uid at this moment.
        preloadSessionGeneration++
        experimentDisposable?.dispose()
        experimentDisposable = null
        preloadDisposable?.dispose()
        preloadDisposable = null
        preloadRunnable?.let {
            handler.removeCallbacks(it)
        }
        preloadRunnable = null
        return Session(
            uid = RepoHelper.getUid(),
            generation = preloadSessionGeneration
        )
    }

    fun resetSession() {
        preloadSessionGeneration++
        experimentDisposable?.dispose()
        experimentDisposable = null
        preloadDisposable?.dispose()
        preloadDisposable = null
        preLoadFeedList.clear()
        preloadRunnable?.let {
            handler.removeCallbacks(it)
        }
        preloadRunnable = null
    }

    private fun schedulePreload(session: Session, isABTestEnabled: Boolean) {
        if (!isSessionCurrent(session)) {
            return
        }
        if (!isABTestEnabled) {
            // 实验关则立刻执行，不延迟
            Logger.d(TAG, "start preloadFeed immediately")
            executePreload(session)
        } else {
            // 实验开则延迟5秒执行
            Logger.d(TAG, "start preloadFeed with 5s delay")
            // Replaces any pending delayed run, so at most one runnable is queued.
            preloadRunnable?.let {
                handler.removeCallbacks(it)
            }
            preloadRunnable = Runnable {
                if (isSessionCurrent(session)) {
                    executePreload(session)
                }
                // Cleared only while still current, so a newer session's runnable reference is not
                // wiped.
                if (isSessionCurrent(session)) {
                    preloadRunnable = null
                }
            }.also {
                // Delay in milliseconds; the runnable executes on the main looper.
                handler.postDelayed(it, 5000)
            }
        }
    }

    private fun applyPreloadedFeeds(session: Session, list: List<FeedEntity>) {
        if (!isSessionCurrent(session)) {
            return
        }
        Logger.d(TAG, "prepareVideo")
        // Each feed is flagged as preloaded and its header video prepared before the stored list
        // is replaced wholesale.
        list.forEach {
            it.isPreloadFeed = true
            prepareHeaderVideo(it)
        }
        preLoadFeedList.run {
            clear()
            addAll(list)
        }
    }

    private fun onPreloadError(session: Session, error: Throwable) {
        if (!isSessionCurrent(session)) {
            return
        }
        // A failed fetch leaves nothing to offer.
        preLoadFeedList.clear()
        Logger.e(TAG, "preloadFeed error = ${error.message}")
    }

    fun fetchExperimentFlag(key: Boolean?): Observable<Int> {
        return Observable.just(getDefaultPreCount())
    }

    /**
     * 预加载feed
     * @param count 需要预加载的数量
     */
    private fun innerPreload(
        count: Int
    ): Observable<List<FeedEntity>> {
        // No request is made for a non-positive count or a missing repository.
        if (count <= 0) return Observable.just(emptyList())
        val repo = RepoHelper.getDiscoveryRepo() ?: return Observable.just(emptyList())
        return repo
            .loadDiscoveryRecommendFeed(false, null, Util.d(""), Util.d(""), "", intArrayOf(3))
            .retryWhen(::retryNetworkErrorOnce)
            .map { result ->
                selectMediaFeeds(result.specific?.first, count).filterNotNull()
            }
            .take(1)
            .onErrorReturn {
                emptyList()
            }.doOnNext { list ->
                Logger.d(TAG, "getPreLoadFeed list = ${list.map { it.id }.joinToString()}")
            }
    }

    private fun retryNetworkErrorOnce(errors: Observable<Throwable>): Observable<*> {
        // Pairs each error with an attempt number from 1 to 2. A first network error emits Unit
        // and triggers one resubscription; a second error, or a first non-network one, is
        // re-emitted and ends the retries.
        return errors
            .zipWith(Observable.range(1, 2)) { error, attempt ->
                error to attempt
            }
            .flatMap { (error, attempt) ->
                if (attempt == 1 && isNetworkError(error)) {
                    Observable.just(Unit)
                } else {
                    Observable.error(error)
                }
            }
    }

    private fun isNetworkError(error: Throwable?): Boolean {
        var current = error
        // Walks the cause chain at most 10 levels deep, stopping at a null cause, which bounds
        // chains whose causes loop.
        repeat(10) {
            val throwable = current ?: return false
            if (
                throwable is SocketTimeoutException ||
                throwable is ConnectException ||
                throwable is UnknownHostException ||
                throwable is SocketException ||
                throwable is EOFException ||
                throwable is SSLException
            ) {
                return true
            }
            current = throwable.cause
        }
        return false
    }

    override fun getTag(): String {
        return TAG
    }

    private fun isSessionCurrent(session: Session): Boolean {
        // Both the generation and the uid must match, so a user switch invalidates callbacks even
        // without a reset.
        return session.generation == preloadSessionGeneration && TextUtils.equals(
            session.uid,
            RepoHelper.getUid()
        )
    }
}
