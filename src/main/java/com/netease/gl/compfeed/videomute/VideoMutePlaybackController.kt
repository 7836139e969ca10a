/*
 * Decides whether a feed video starts muted by combining a strategy result with the stored mute
 * flag. requestStrategy gets a result for a source key built from the video params, either
 * synchronously or through an async call passed through the scheduler. A changed key drops the old
 * request and result. The first resolveTargetMute on target content fixes the state; after that,
 * late results, errors and source changes are ignored. User toggles, audible events and the mute
 * button then read and update the shared flags, and reset clears all of them.
 */
package com.netease.gl.compfeed.videomute

import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoVolumeHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.ComicInterstitialAdFeedItem
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

/**
 * The collaborators can be injected. The default scheduler subscribes on io and observes on the
 * main thread, and markUserAudioIntent defaults to resetting the volume helper's session.
 */
class VideoMutePlaybackController(
    private val strategyManager: VideoMuteStrategy = DefaultVideoMuteStrategy.getInstance(),
    private val preferenceManager: VideoMuteSettingStore2 = VideoMuteManager.getInstance(),
    private val scheduler: (Observable<VideoMuteStrategyResult>) -> Observable<VideoMuteStrategyResult> = {
        it.subscribeOn(RxSchedulers.io()).observeOn(RxSchedulers.mainThread())
    },
    private val markUserAudioIntent: () -> Unit = VideoVolumeHelper::resetSession
) {

    // requestStrategy compares this key by value to decide whether a call is for a new source.
    private data class VideoMuteSourceKey(
        val situation: String?,
        val firstVideoEntrance: String?,
        val secondVideoEntrance: String?,
        val dataSource: String?
    )

    var currentMute: Boolean = false
        private set
    var strategyResult: VideoMuteStrategyResult? = null
        private set
    // Set by the first resolveTargetMute on target content. From then on, strategy results,
    // errors, source changes and inheritMuteState no longer change the state.
    private var targetContentCreated = false
    private var sourceKey: VideoMuteSourceKey? = null
    // Mute state passed in by inheritMuteState. The first time target content is created, it takes
    // priority over the strategy.
    private var inheritedMute: Boolean? = null
    private var requestDisposable: Disposable? = null
    // While false, the next button from createButtonState fades in.
    private var buttonPresentationConsumed = false
    // Set once the user unmutes or sound becomes audible, which hides the mute button until reset.
    private var muteControlDismissed = false

    // A null log maps to a key whose fields are all null, so two null logs count as the same
    // source.
    private fun VideoParamLog?.toSourceKey(): VideoMuteSourceKey {
        return VideoMuteSourceKey(
            situation = this?.situation,
            firstVideoEntrance = this?.firstVideoEntrance,
            secondVideoEntrance = this?.secondVideoEntrance,
            dataSource = this?.dataSource
        )
    }

    // A saved mute flag wins over the strategy's enabled value, but only when a result exists and
    // is applicable; otherwise defaultMute is returned. For example, an applicable result with
    // enabled=true and a stored flag of false gives false.
    private fun resolveMute(defaultMute: Boolean): Boolean {
        val result = strategyResult ?: return defaultMute
        if (!result.applicable) {
            return defaultMute
        }
        return preferenceManager.getMutedFlag() ?: result.enabled
    }

    // Passes false as the default, so a result that is not applicable leaves the video unmuted
    // until target creation decides.
    private fun onStrategyResult(result: VideoMuteStrategyResult) {
        if (targetContentCreated) {
            Logger.i(TAG, "ignore late video mute strategy result: enabled=${result.enabled}")
            return
        }
        strategyResult = result
        currentMute = resolveMute(defaultMute = false)
        Logger.i(
            TAG,
            "video mute strategy ready: enabled=${result.enabled}, entrance=${result.matchedEntranceValue}, group=${result.experimentGroup}"
        )
    }

    private fun onStrategyError(throwable: Throwable) {
        if (targetContentCreated) {
            Logger.e(TAG, "ignore late video mute strategy error", throwable)
            return
        }
        // The failure is stored as a result built from false, so requestStrategy makes no new
        // request until the source changes or reset is called.
        strategyResult = VideoMuteStrategyResult(false)
        currentMute = false
        Logger.e(TAG, "video mute strategy request failed", throwable)
    }

    fun canShowMuteButton(muted: Boolean): Boolean {
        return muted &&
            !muteControlDismissed &&
            strategyResult?.applicable == true
    }

    fun reset() {
        disposeRequest()
        sourceKey = null
        strategyResult = null
        currentMute = false
        inheritedMute = null
        targetContentCreated = false
        buttonPresentationConsumed = false
        muteControlDismissed = false
    }

    fun disposeRequest() {
        requestDisposable?.dispose()
        requestDisposable = null
    }

    fun isStrategyApplicable(): Boolean {
        return strategyResult?.applicable == true
    }

    // Target content is any comic interstitial ad, a rich FeedEntity, or a FeedEntity whose
    // content type is 3. Null and all other feeds are not target content.
    fun isTargetContent(feed: IFeed?): Boolean {
        if (feed is ComicInterstitialAdFeedItem) {
            return true
        }
        if (feed is FeedEntity) {
            if (feed.isRichFeed()) {
                return true
            }
            val feedContent = feed.getFeedContent()
            return feedContent?.type == 3
        }
        return false
    }

    // Does nothing once target content exists. An inherited unmuted state also dismisses the
    // button, and the fade-in counts as already shown.
    fun inheritMuteState(muted: Boolean, result: VideoMuteStrategyResult) {
        if (!targetContentCreated) {
            inheritedMute = muted
            currentMute = muted
            strategyResult = result
            muteControlDismissed = !muted
            buttonPresentationConsumed = true
        }
    }

    // Returns false and changes nothing when the strategy is not applicable.
    fun syncAudibleState(): Boolean {
        if (!isStrategyApplicable()) {
            return false
        }
        currentMute = false
        muteControlDismissed = true
        Logger.i(TAG, "video mute process audible event synchronized")
        return true
    }

    // Returns true only when the user unmutes a video that an applicable strategy had muted, and
    // in that case setMuted(false) is written. For example, currentMute=true with muted=false and
    // an applicable result gives true.
    fun onUserMuteChanged(muted: Boolean): Boolean {
        markUserAudioIntent()
        val overridden = !muted && currentMute && isStrategyApplicable()
        currentMute = muted
        if (!muted) {
            muteControlDismissed = true
        }
        if (overridden) {
            preferenceManager.setMuted(false)
            Logger.i(
                TAG,
                "video mute process override applied: decision=${strategyResult?.decisionSource}"
            )
        }
        return overridden
    }

    // Only the first button after reset or resetButtonPresentation fades in. Returns null whenever
    // the button can't be shown.
    fun createButtonState(muted: Boolean): Presentation? {
        if (!canShowMuteButton(muted)) {
            return null
        }
        val result = strategyResult ?: return null
        val fade = !buttonPresentationConsumed
        buttonPresentationConsumed = true
        return Presentation(muted, fade, result)
    }

    fun resetButtonPresentation() {
        if (canShowMuteButton(currentMute)) {
            buttonPresentationConsumed = false
        }
    }

    // Returns the subscription only when an async request starts. It returns null for an ignored
    // source change, a stored result, a request still running, or a synchronous answer.
    fun requestStrategy(videoParamLog: VideoParamLog?): Disposable? {
        val source = videoParamLog.toSourceKey()
        if (source != sourceKey) {
            if (targetContentCreated) {
                Logger.d(TAG, "ignore video mute source change after target created: $source")
                return null
            }
            // The first source keeps a mute state inherited before any source was known
            val keepInheritedMute = sourceKey == null && inheritedMute != null && strategyResult != null
            requestDisposable?.dispose()
            sourceKey = source
            if (!keepInheritedMute) {
                strategyResult = null
                currentMute = false
            }
        }
        if (strategyResult != null || requestDisposable?.isDisposed == false) {
            return null
        }

        val input = VideoMuteStrategyInput(
            videoParamLog = videoParamLog,
            userSetting = preferenceManager.getUserSetting()
        )
        val sync = strategyManager.decide(input)
        if (sync != null) {
            onStrategyResult(sync)
            return null
        }
        val observable = strategyManager.decideAsync(input)
        requestDisposable = scheduler(observable)
            .subscribe({ onStrategyResult(it) }, { onStrategyError(it) })
        return requestDisposable
    }

    // Non-target feeds get defaultMute and no state changes. The first target takes the inherited
    // state if there is one, or else resolveMute. If no result has arrived, a result built from
    // false is stored and defaultMute is used. Later targets keep currentMute unless the result is
    // not applicable, in which case they take defaultMute.
    fun resolveTargetMute(feed: IFeed?, defaultMute: Boolean): Boolean {
        if (!isTargetContent(feed)) {
            Logger.i(TAG, "video mute skip non-target content: type=${feed?.javaClass?.simpleName}")
            return defaultMute
        }

        val firstTimeCreatingTarget = !targetContentCreated
        targetContentCreated = true
        val inherited = inheritedMute
        if (firstTimeCreatingTarget && inherited != null) {
            currentMute = inherited
        } else {
            val result = strategyResult
            if (result == null) {
                strategyResult = VideoMuteStrategyResult(false)
                currentMute = defaultMute
                Logger.i(TAG, "video mute strategy not ready when target created, use default=$defaultMute")
            } else if (firstTimeCreatingTarget) {
                currentMute = resolveMute(defaultMute)
            } else if (!result.applicable) {
                currentMute = defaultMute
            }
        }
        if (firstTimeCreatingTarget && currentMute && isStrategyApplicable()) {
            val result = strategyResult
            Logger.i(
                TAG,
                "video mute applied: decision=${result?.decisionSource}, enabled=${result?.enabled}, entrance=${result?.matchedEntranceValue}, group=${result?.experimentGroup}, source=$sourceKey"
            )
        }
        return currentMute
    }

    private companion object {
        private const val TAG = "VideoMutePlayback"
    }
}
