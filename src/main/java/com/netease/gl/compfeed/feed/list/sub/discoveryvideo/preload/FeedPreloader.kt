/*
 * Abstract base for feed video preloaders. Subclasses decide which feeds to preload through the
 * three abstract hooks, while the shared code turns a feed's first media into a cache URL and
 * submits a CachePrePrepareTask to the default PrePrepareExecutor. Header preloads go from
 * prepareHeaderVideo to prepareVideo to prepare. Resume preloads go from startResumePreload to
 * prepareResumeVideo to prepareResume and carry a resume position and a validity checker.
 * startResumeJudging queries a saved position and picks between the two paths.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import android.text.TextUtils
import com.netease.gl.compfeed.cache.ComicContinueTargetStream
import com.netease.gl.compfeed.exoplayer.cache.CacheKeys
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor
import com.netease.gl.compfeed.exoplayer.cache.CachePrePrepareTask
import com.netease.gl.compfeed.exoplayer.preload.VideoPreloadDecision
import com.netease.gl.compfeed.exoplayer.preload.VideoPreloadExperiment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoHelper
import com.netease.gl.compfeed.resume.ResumeHelper
import com.netease.gl.compfeed.resume.ResumeProgressHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import com.netease.gl.compfeed.exoplayer.definition.VideoKeyFactory
import java.util.function.BooleanSupplier

abstract class FeedPreloader<T> {

    private val TAG = FeedPreloader::class.simpleName
    private val DEFAULT_PRE_COUNT = 1

    /**
     * 预加载下一个视频
     */
    abstract fun preloadFeed(key: T? = null)

    /**
     * 接收到喂到view的entity
     */
    abstract fun consumeVideoFeed(key: T? = null, feedEntity: FeedEntity?)

    /**
     * 待预加载的feed
     */
    abstract fun offerVideoFeed(key: T? = null): List<FeedEntity>

    protected open fun getTag() = TAG

    protected fun getDefaultPreCount() = DEFAULT_PRE_COUNT

    protected fun extractMedia(feed: IFeed?): Media? {
        return resolveFeedMedia(feed)
    }

    /**
     * Returns null outright when mediumBlock is set. With no ccVideoInfoUrl, the plain media.url
     * is wrapped by CacheKeys.cacheUrl. Otherwise a URL is built only from CC video info whose
     * state is at least 6, using the info already on the media or, if that is null, info loaded
     * through the feed repo. For example, info present with state 5 gives null and no load is
     * attempted.
     */
    fun resolveMediaUrl(media: Media, videoDefinitionScene: Boolean): String? {
        val ccVideoInfo = media.ccVideoInfo
        val cacheEnabled = !media.mediumBlock
        if (cacheEnabled) {
            if (TextUtils.isEmpty(media.ccVideoInfoUrl)) {
                return CacheKeys.cacheUrl(media.url)
            }
            if (ccVideoInfo != null) {
                return if (ccVideoInfo.state >= 6) {
                    resolveVideoUrl(ccVideoInfo, media, videoDefinitionScene)
                } else {
                    null
                }
            }
            if (!TextUtils.isEmpty(media.ccVideoInfoUrl)) {
                // Synchronous repo call that blocks the calling thread, which is why both internal
                // callers run resolution on RxSchedulers.io(). A missing repo, a null result or a
                // null specific all lead to the final null.
                val result = RepoHelper.getFeedRepo()?.loadVideoInfoSync(media.ccVideoInfoUrl)
                val resolvedCCVideoInfo = if (result != null) {
                    result.specific
                } else {
                    null
                }
                if (resolvedCCVideoInfo != null && resolvedCCVideoInfo.state >= 6) {
                    return resolveVideoUrl(resolvedCCVideoInfo, media, videoDefinitionScene)
                }
            }
        }
        return null
    }

    /**
     * Builds a definition-aware URL, keyed by a media key from mediaId and ccVideoInfoUrl, only
     * when the caller asks for the definition scene and definition switching is enabled. Otherwise
     * CacheKeys.videoUrl is used.
     */
    private fun resolveVideoUrl(
        ccVideoInfo: CCVideoInfo,
        media: Media,
        videoDefinitionScene: Boolean
    ): String? {
        return if (videoDefinitionScene && ImmerseVideoHelper.isDefinitionSwitchEnabled()) {
            CacheKeys.definitionUrl(
                ccVideoInfo,
                media.url,
                VideoKeyFactory.buildMediaKey(media.mediaId, media.ccVideoInfoUrl, null)
            )
        } else {
            CacheKeys.videoUrl(ccVideoInfo, media.url)
        }
    }

    /**
     * Chains the builder calls onto a new task. The validity checker and the token media id are
     * attached only when present or required, so a null checker leaves the task without one.
     */
    fun buildVideoTask(
        media: Media,
        url: String,
        videoDefinitionScene: Boolean,
        resumePositionMs: Long,
        validityChecker: BooleanSupplier?,
        cacheSize: Long
    ): CachePrePrepareTask {
        return CachePrePrepareTask(
            url,
            media.duration,
            media.size,
            media.ccVideoInfoUrl,
            null,
            cacheSize
        ).withDefinitionScene(videoDefinitionScene).withResumePosition(resumePositionMs).apply {
            if (validityChecker != null) {
                withValidityChecker(validityChecker)
            }
            if (media.shouldRequestVideoToken()) {
                withTokenMediaId(media.mediaId)
            }
        }
    }

    /**
     * Anything that is not a FeedEntity, null included, skips the position query and goes straight
     * to the header path.
     */
    fun startResumeJudging(targetStream: ComicContinueTargetStream, iFeed: IFeed?) {
        val feed = iFeed as? FeedEntity
        if (feed == null) {
            prepareHeaderVideo(iFeed)
            return
        }
        // Captured before the asynchronous query so the result handlers can compare it with the
        // current uid and drop work after an account switch.
        val uid = RepoHelper.getUid()
        Logger.info(getTag(), "startup feed=${feed.getId()} targetStream=$targetStream start resume judging")
        ResumeProgressHelper.queryResumePosition(feed).subscribe(
            FunctionConsumer<Long> { positionMs ->
                handleStartupResumeResult(uid, feed, positionMs)
            },
            FunctionConsumer<Throwable> { error ->
                handleStartupResumeError(feed, uid, error)
            }
        )
    }

    /**
     * Returns null when ResumeHelper rejects the feed. Otherwise it returns a SerialDisposable
     * that the caller can dispose to cancel the resolution, and the same handle is added to
     * disposables when one is given.
     */
    fun startResumePreload(
        feed: IFeed?,
        resumePositionMs: Long,
        validityChecker: BooleanSupplier?,
        disposables: CompositeDisposable?
    ): Disposable? {
        val targetFeed = feed as? FeedEntity
        if (!ResumeHelper.isResumable(targetFeed)) {
            return null
        }
        val uid = RepoHelper.getUid()
        val mergedValidityChecker = PreloadValidityChecker(targetFeed, uid, validityChecker)
        // Created up front so it can be returned synchronously and registered before the chain
        // starts. doOnSubscribe later stores the upstream disposable in it.
        val subscription = SerialDisposable()
        // When add returns false the load is never started, but the subscription is still returned.
        if (disposables != null && !disposables.add(subscription)) {
            return subscription
        }
        // Both doOnDispose and doFinally run DisposeOnRunAction. So whether the chain is
        // cancelled, completes or fails, the handle is removed from disposables and disposed.
        RxObservables.fromCallable {
            val media = extractMedia(feed)
            if (media != null) {
                // Resolved with the definition scene on. The true in the resulting triple later
                // becomes the task's definition-scene flag.
                val url = resolveMediaUrl(media, videoDefinitionScene = true)
                if (url == null) {
                    Triple(null, null, false)
                } else {
                    Triple(media, CacheKeys.cacheUrl(url), true)
                }
            } else {
                Triple(null, null, false)
            }
        }.subscribeOn(RxSchedulers.io())
            .doOnDispose(DisposeOnRunAction(disposables, subscription))
            .doFinally(DisposeOnRunAction(disposables, subscription))
            .doOnSubscribe(FunctionConsumer<Disposable> { disposable ->
                disposeSubscription(subscription, disposable)
            })
            .subscribe(
                FunctionConsumer<Triple<Media?, String?, Boolean>> { triple ->
                    prepareResumeVideo(mergedValidityChecker, resumePositionMs, triple)
                },
                FunctionConsumer<Throwable> { error ->
                    logPrepareResumeVideoError(error)
                }
            )
        return subscription
    }

    /**
     * Fire-and-forget variant with the same resolution but no resume position, validity check or
     * returned cancel handle.
     */
    protected fun prepareHeaderVideo(feed: IFeed?) {
        RxObservables.fromCallable {
            val media = extractMedia(feed)
            if (media != null) {
                val url = resolveMediaUrl(media, videoDefinitionScene = true)
                if (url == null) {
                    Triple(null, null, false)
                } else {
                    Triple(media, CacheKeys.cacheUrl(url), true)
                }
            } else {
                Triple(null, null, false)
            }
        }.subscribeOn(RxSchedulers.io()).subscribe(
            FunctionConsumer<Triple<Media?, String?, Boolean>> { triple ->
                prepareVideo(triple)
            },
            FunctionConsumer<Throwable> { error ->
                logPrepareVideoError(error)
            }
        )
    }

    private fun prepareVideo(triple: Triple<Media?, String?, Boolean>) {
        val media = triple.first
        val url = triple.second
        val videoDefinitionScene = triple.third
        // Missing media or an empty URL ends the preload quietly. This covers the Triple(null,
        // null, false) results from resolution.
        if (media == null || url.isNullOrEmpty()) {
            return
        }
        val policyDecision: VideoPreloadDecision = VideoPreloadExperiment.getPolicyDecision()
        val task = CachePrePrepareTask(
            url,
            media.duration,
            media.size,
            media.ccVideoInfoUrl,
            null,
            policyDecision.effectiveSizeBytes
        ).withDefinitionScene(videoDefinitionScene)
        if (media.shouldRequestVideoToken()) {
            task.withTokenMediaId(media.mediaId)
        }
        val repo = RepoHelper.getFeedRepo() ?: return
        PrePrepareExecutor.getDefault().prepare(task, repo)
    }

    private fun logPrepareVideoError(error: Throwable) {
        Logger.error(getTag(), "prepareVideo error: ${error.message}")
    }

    private fun prepareResumeVideo(
        validityChecker: BooleanSupplier,
        resumePositionMs: Long,
        triple: Triple<Media?, String?, Boolean>
    ) {
        val media = triple.first
        val url = triple.second
        val videoDefinitionScene = triple.third
        // The checker is evaluated again here, after the io work, so a request that went stale
        // while the URL was resolving is dropped. It is also attached to the task.
        if (media == null || url.isNullOrEmpty() || !validityChecker.getAsBoolean()) {
            return
        }
        val task = buildVideoTask(
            media = media,
            url = url,
            videoDefinitionScene = videoDefinitionScene,
            resumePositionMs = resumePositionMs,
            validityChecker = validityChecker,
            cacheSize = VideoPreloadExperiment.getPolicyDecision().effectiveSizeBytes
        )
        val repo = RepoHelper.getFeedRepo() ?: return
        PrePrepareExecutor.getDefault().prepareResume(task, repo)
    }

    private fun logPrepareResumeVideoError(error: Throwable) {
        Logger.error(getTag(), "prepareResumeVideo error: ${error.message}")
    }

    /**
     * SerialDisposable.set disposes any previously held disposable. If the SerialDisposable was
     * already disposed, it disposes the new one at once, so cancelling before subscription still
     * stops the chain.
     */
    private fun disposeSubscription(subscription: SerialDisposable, disposable: Disposable) {
        subscription.set(disposable)
    }

    /**
     * TextUtils.equals is null-safe, so a uid that was null at start and is still null counts as
     * unchanged. A positive position hands off to ComicPreloadHelper with a StartupUidChecker
     * bound to the captured uid, while positionMs 0 falls back to the header preload.
     */
    private fun handleStartupResumeResult(uid: String?, feed: FeedEntity, positionMs: Long) {
        if (!TextUtils.equals(RepoHelper.getUid(), uid)) {
            Logger.error(getTag(), "startup uid switched, drop resume result feed=${feed.getId()}")
            return
        }
        if (positionMs > 0L) {
            Logger.info(getTag(), "startup feed=${feed.getId()} submit PARTIAL positionMs=$positionMs")
            ComicPreloadHelper.preloadResume(
                feed,
                positionMs,
                StartupUidChecker(uid),
            )
        } else {
            Logger.error(getTag(), "startup feed=${feed.getId()} fallback HEADER")
            prepareHeaderVideo(feed)
        }
    }

    /**
     * The error is always logged, but the header fallback runs only while the current uid still
     * equals the captured one.
     */
    private fun handleStartupResumeError(feed: FeedEntity, uid: String?, error: Throwable) {
        Logger.error(getTag(), "startup feed=${feed.getId()} resume error: ${error.message}")
        if (TextUtils.equals(RepoHelper.getUid(), uid)) {
            prepareHeaderVideo(feed)
        }
    }
}
