package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.cache.CacheKeys
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.PlayerPool
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.PlaybackLog
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason
import com.netease.gl.compfeed.exoplayer.verticalList.FeedVideoViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds
import com.netease.gl.compfeed.resume.ResumeRecord
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.model.Media
import event.PlaybackProgressEvent
import eightbitlab.com.blurview.BlurTarget
import java.util.UUID
import kotlin.math.max
import com.netease.gl.compfeed.exoplayer.definition.DefinitionCallback
import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem

@OptIn(UnstableApi::class)
class VideoContainerLayout(context: Context, attrs: AttributeSet?) :
    BlurTarget(context, attrs) {

    // ============ 核心变量声明 ============
    private var firstFrameLoadingView: View? = null
    private var mMedia: Media? = null
    private var mVideoInfo: VideoInfo? = null
    private var sessionToken: ResumeRecord? = null
    private var filingNumberText: String? = null
    private var isAiContent: Boolean = false
    private var mMediaPagerViewModel: FeedVideoViewModel? = null
    private var mCallback: StateCallback? = null
    private var mFragment: MediaPagerFragment? = null
    private var mVideoPlayer: GLVideoPlayer? = null
    private var mVideoCache: VideoCache? = null
    private var mCurrentMediaPosition: Long = 0
    private var videoStatus = 0
    private var mMute = false
    private var lastPlayedPosition: Long = 0
    private var mIsAttachedPlayer = false
    private var mIsNeedRelease = false
    private var mIsPauseByUser = false
    private var mJumpNetSetting = false
    private var isFullscreenActivityMode = false
    private var mPendingAutoPlay = false
    private var preferPlayerHashcode = -1
    private var mHasTryPreload = false
    private val mHandler = Handler(Looper.getMainLooper())
    private val mContext: Context = context
    internal val rootView: View
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    private var onAudioStateChanged: Runnable? = null
    private var pendingDefinitionSwitch: PendingDefinitionSwitch? = null
    private val mStartPlayRunnable: Runnable
    private val mVideoListener: Player.Listener
    private val lifecycleObserver: LifecycleEventObserver

    // ============ LiveData Observers ============
    private val mMediaUrlObserver: Observer<String>

    private val mVideoInfoObserver: Observer<CCVideoInfo>

    // ============ 播放生命周期相关 ============
    // Picks the long-press listener that matches the current page mode.
    fun bindLongPressListeners() {
        // Exactly one long-press listener is installed and the other is cleared, so both never
        // fire.
        if (isImmersiveFragment()) {
            getGlVideoPlayer().getGestureView()?.setPlayerLongPressListener(broadSideLongPressListener)
            getGlVideoPlayer().getGestureView()?.setFullScreenLongPressListener(null)
        } else {
            getGlVideoPlayer().getGestureView()?.setPlayerLongPressListener(null)
            getGlVideoPlayer().getGestureView()?.setFullScreenLongPressListener(fullScreenLongPressListener)
        }
    }

    fun detachPlayer(isRelease: Boolean) {
        clearPendingStartLayoutWait("detachPlayer")
        clearFirstFrameLayoutWait("detachPlayer")
        // Cancels a queued auto-start so a detached view cannot restart playback.
        mPendingAutoPlay = false
        mHandler.removeCallbacks(mStartPlayRunnable)
        if (isRelease) {
            stopSvgaAnimations()
            getIvVideoStatus().visibility = INVISIBLE
            hideErrorStatus()
            hideLoadingStatus()
            setLoadingBarVisibility(GONE)
        } else if (isPlayerReleased()) {
            showPausedState()
        }
        // Nothing is unbound unless a player was attached or a release is still owed.
        if (mIsAttachedPlayer || mIsNeedRelease) {
            if (isRelease) {
                getGlVideoPlayer().bindVideoInfo(null)
            } else {
                getGlVideoPlayer().bindCover(mVideoInfo, ImageView.ScaleType.FIT_CENTER, true, true)
                getGlVideoPlayer().getCoverView()?.setCoverVisible(false)
            }
            // The player is detached for reuse only when the callback allows it and this is not a
            // release; otherwise it is released and mIsNeedRelease is cleared.
            if (isCallbackAllowingAction() && !isRelease) {
                getGlVideoPlayer().detachVideo()
            } else {
                getGlVideoPlayer().releaseVideo()
                mIsNeedRelease = false
            }
            mIsAttachedPlayer = false
        }
    }

    fun release() {
        removeFirstFrameLoading()
        clearPendingStartLayoutWait("onDestroy")
        clearFirstFrameLayoutWait("onDestroy")
        updateVideoStallMonitor(false)
        // Removes every pending callback, including the start runnable and any definition-switch
        // timeout.
        mHandler.removeCallbacksAndMessages(null)
        mVideoPlayer?.removeListener(mVideoListener)
        // Only a player still owned by this view posts its progress and releases ownership; a
        // player since claimed by another owner is left alone.
        val playerHashcode = mVideoPlayer?.let { 
            if (it.getOwnerHashcode() == getHashcode()) it else null
        }
        if (playerHashcode != null) {
            mVideoCache?.let {
                val playerId = it.getCacheKey()
                val playerPosition = playerHashcode.getPlayer().getContentPosition()
                EventBusHelper.post(PlaybackProgressEvent(playerId, playerPosition))
            }
            playerHashcode.releaseOwner(mFragment)
        }
        mVideoPlayer = null
        // A failure here is only logged, so the remaining teardown and EventBus unregister still
        // run.
        try {
            getGlVideoPlayer().getCoverView()?.cleanImageRequest()
        } catch (ex: Exception) {
            Logger.info("MediaPagerFragment", "cleanImageRequest | ${ex.message}")
        }
        getSvgaStart().stopAnimation()
        getSvgaStop().stopAnimation()
        getContentFrame().clearAnimation()
        mFragment?.lifecycle?.removeObserver(lifecycleObserver)
        mFragment = null
        mCallback = null
        mMediaPagerViewModel = null
        EventBusHelper.unregister(this)
    }

    /**
     * Order matters: ownership is released and the player removed from PlayerPool before the float
     * manager takes it. Clearing the flags and mVideoPlayer means later detach or release calls
     * from this view skip it. Returns early if this view is not the owner or there is no
     * ExoPlayer.
     */
    fun transferToFloat() {
        val playerHashcode = mVideoPlayer?.let {
            if (it.getOwnerHashcode() == getHashcode()) it else null
        } ?: return
        val exoPlayer = playerHashcode.getExoPlayer() ?: return
        playerHashcode.releaseOwner(mFragment)
        PlayerPool.remove(playerHashcode)
        mIsAttachedPlayer = false
        mIsNeedRelease = false
        mVideoPlayer = null
        FloatVideoManager.takeOverPlayer(exoPlayer)
    }

    fun onPauseSync() {
        logPlayerEvent("onPauseSyncActivity")
        // A pause while loading is not recorded as a user pause, so onRestartSync may resume
        // playback.
        if (isPlayerLoading()) {
            setPauseByUser(false)
        }
    }

    fun switchDefinition(
        definitionItem: DefinitionItem,
        definitionSwitchReason: VideoDefinitionSwitchReason,
        definitionCallback: DefinitionCallback
    ): Boolean {
        // Only one definition switch may be pending; a second request is rejected through its
        // callback and returns false without touching playback.
        if (pendingDefinitionSwitch != null) {
            definitionCallback.onSwitchRejected(definitionItem)
            return false
        }
        
        val oldVideoInfo = getVideoInfo()
        val oldVideoCache = mVideoCache
        val playerPositionNullable = getGlVideoPlayer().getCurrentPosition()
        // A null or non-positive player position falls back to the page's recorded position, so a
        // switch made before playback reports progress does not restart from 0.
        val playerPosition = if (playerPositionNullable == null || playerPositionNullable <= 0L) mCurrentMediaPosition else playerPositionNullable
        val switchPosition = definitionItem.getStartPosition() ?: playerPosition
        // The cached source key is preferred when one exists for this item; otherwise the item's
        // URL becomes the definition id.
        val definitionId = CacheKeys.findCachedSource(definitionItem)?.first as String? ?: definitionItem.getUrl()
        val targetVideoInfo = copyVideoInfo(oldVideoInfo, definitionId, switchPosition)
        val videoCache = createPlaybackRequest(
            targetVideoInfo,
            switchPosition,
            oldVideoCache?.getVolume() ?: getMediaVolume()
        )
        // Declared lateinit so the same Runnable instance is stored in PendingDefinitionSwitch and
        // posted below, letting it be removed by reference later.
        lateinit var timeoutRunnable: Runnable
        timeoutRunnable = Runnable { forwardM1(false, "timeout") }
        pendingDefinitionSwitch = PendingDefinitionSwitch(
            requestedItem = definitionItem,
            reason = definitionSwitchReason,
            targetVideoInfo = targetVideoInfo,
            videoCache = videoCache,
            oldVideoInfo = oldVideoInfo,
            oldVideoCache = oldVideoCache,
            oldPosition = playerPosition,
            callback = definitionCallback,
            timeoutRunnable = timeoutRunnable
        )
        // Any queued auto-start is cancelled so it cannot start the old source while the new
        // definition is loading.
        mPendingAutoPlay = false
        mHandler.removeCallbacks(mStartPlayRunnable)
        clearPendingStartLayoutWait("definitionSwitch")
        // The timeout fires forwardM1(false, "timeout") if the switch has not finished within 30
        // s.
        mHandler.postDelayed(timeoutRunnable, 30000L)
        mCurrentMediaPosition = switchPosition
        val videoPlayer = tryGetVideoPlayer()
        // Playback is paused before the new source starts, which is what the log's
        // pausedBeforeSwitch=true records.
        setPauseByUser(false)
        videoPlayer?.setPlayWhenReady(false)
        Logger.info(
            TAG,
            "switchDefinition start: target=${definitionItem.getName()}, reason=$definitionSwitchReason, position=$switchPosition, oldPosition=$playerPosition, pausedBeforeSwitch=true"
        )
        startVideo2(videoPlayer, videoCache, definitionId) { markAttachedAndNeedRelease(this) }
        return true
    }

    fun togglePlayPause() {
        if (isPlayerReleased()) {
            setPauseByUser(true)
            mCallback?.onPlayToggled(false)
            updateLandscapeCenterStatus(false)
        } else if (isPlayerOperating()) {
            startPlayback(true)
            mCallback?.onPlayToggled(true)
            updateLandscapeCenterStatus(true)
        }
    }

    fun hasVideoSize(): Boolean = mVideoWidth > 0 && mVideoHeight > 0

    fun tryPreload() {
        if (hasPendingDefinitionSwitch()) {
            Logger.info(TAG, "skip tryPreload during definition switch: feedId=${getFeedId()}")
            return
        }
        // Preload runs at most once until mHasTryPreload is reset, and never while a switch is
        // pending or isPlayerReleased() is true.
        if (!mHasTryPreload && !isPlayerReleased()) {
            logPlayerEvent("${hashCode()} tryStarted: ")
            mHasTryPreload = true
            startPlayback()
        }
    }

    fun showFirstFrameLoading() {
        // Repeated calls add no second loading view.
        if (firstFrameLoadingView != null) return
        val pagerLoadingView = LayoutInflater.from(context)
            .inflate(R.layout.view_video_global_loading, this, false)
        pagerLoadingView.setBackgroundColor(Color.TRANSPARENT)
        addView(pagerLoadingView)
        firstFrameLoadingView = pagerLoadingView
    }

    fun removeFirstFrameLoading() {
        firstFrameLoadingView?.let { removeView(it) }
        firstFrameLoadingView = null
    }

    fun resetFilingInfo() {
        filingNumberText = null
        isAiContent = false
        getIvAiIcon().visibility = GONE
        getTvFilingNumber().text = null
        getTvFilingNumber().visibility = GONE
        clearIdentificationListener()
        hideIdentification()
    }

    fun clearSessionToken() {
        sessionToken = null
    }

    fun hideStatusByUser(isByUser: Boolean) {
        if (isByUser) {
            stopSvgaAnimations()
            getIvVideoStatus().visibility = INVISIBLE
        }
    }

    fun getPlayerLog(): PlaybackLog? = mVideoPlayer?.getPlaybackLog()

    fun getSessionToken(): ResumeRecord? = sessionToken

    fun onRestartSync() {
        logPlayerEvent("onRestartSyncActivity: $mIsPauseByUser, mPendingAutoPlay=$mPendingAutoPlay")
        val fragment = isActiveMediaFragment()
        // -1 means no preferred player, the same value getOwnerHashcode() returns when no player
        // is held.
        val hasPreferredPlayer = preferPlayerHashcode != -1
        if (hasPendingDefinitionSwitch()) {
            Logger.info(TAG, "skip onRestartSyncActivity playback restore during definition switch: feedId=${getFeedId()}")
            mPendingAutoPlay = false
        } else if (!mIsPauseByUser) {
            if (!fragment) {
                mPendingAutoPlay = false
            } else if (!mPendingAutoPlay && mIsAttachedPlayer) {
                val playerHashcode = mVideoPlayer?.let {
                    if (it.getOwnerHashcode() == getHashcode()) it else null
                }
                if (playerHashcode != null) {
                    getGlVideoPlayer().resumeVideo()
                } else if (mVideoCache == null) {
                    startPlayback()
                } else {
                    val videoPlayer = tryGetVideoPlayer()
                    if (videoPlayer != null) {
                        // The current mute state is copied into the cache before play(), so a
                        // restart keeps the user's mute choice.
                        mVideoCache!!.isMute = mMute
                        val playerPosition = videoPlayer.getPlayer().getContentPosition()
                        val restorePosition = maxOf(lastPlayedPosition, mCurrentMediaPosition)
                        // The page position wins when the player is more than a second behind it.
                        val shouldRestoreRecordedPosition = !hasPreferredPlayer &&
                            restorePosition > 0 &&
                            playerPosition + 1000L < restorePosition
                        if (shouldRestoreRecordedPosition) {
                            mVideoCache!!.contentPosition = restorePosition
                            mVideoCache!!.setUseCachedPosition(false)
                            Logger.info(TAG, "restore page position on restart: feedId=${getFeedId()}, playerPos=$playerPosition, pagePos=$restorePosition")
                        }
                        videoPlayer.play(mVideoCache!!)
                    }
                }
            } else {
                mPendingAutoPlay = false
                mStartPlayRunnable.run()
            }
        }
        // mPendingAutoPlay is cleared on every path, including a pending switch or a user pause.
        mPendingAutoPlay = false
        getGlVideoPlayer().setMute(mMute)
        // mJumpNetSetting is one-shot: it is cleared before the network check, so the retry state
        // is shown at most once per return.
        if (mJumpNetSetting) {
            mJumpNetSetting = false
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                stopSvgaAnimations()
                showRetryErrorStatus()
                setLoadingBarVisibility(GONE)
            }
        }
    }

    fun showCover() {
        getGlVideoPlayer().getCoverView().showCoverInfo(true)
    }

    fun seekToProgress(progress: Int) {
        // progress is in 100 ms steps: progress 25 seeks to 2500 ms. If the seek cannot be applied
        // now, the target is stored in the cache for the next start.
        val targetPosition = progress * 100L
        if (!getGlVideoPlayer().trySeekTo(targetPosition)) {
            mVideoCache?.contentPosition = targetPosition
            mVideoCache?.setUseCachedPosition(false)
        }
        getGlVideoPlayer().getCoverView().setProgress(progress)
        getGlVideoPlayer().getCoverView().showCoverInfo(false)
        stopSvgaAnimations()
        getIvVideoStatus().visibility = INVISIBLE
        updateDramaIdentification(targetPosition)
    }

    fun updateFullscreenLayout() {
        if (!isFullscreenActivityMode) {
            getGlVideoPlayer().applyDefaultScale()
            return
        }
        // Landscape videos narrower than 16:9 get the fill scale.
        val aspectRatio = if (mVideoHeight > 0) mVideoWidth.toFloat() / mVideoHeight else 0f
        // The 16:9 ratio is 1.7777778. 1920x1080 (1.78) and portrait videos keep the default
        // scale, and 1440x1080 (1.33) gets the fill scale. With zero height the ratio is 0, so the
        // fill scale applies unless width < height.
        if (mVideoWidth < mVideoHeight || aspectRatio >= 1.7777778f) {
            getGlVideoPlayer().applyDefaultScale()
        } else {
            getGlVideoPlayer().applyFillScale()
        }
    }

    fun getCurrentPosition(): Long = getGlVideoPlayer().getCurrentPosition()

    fun getDuration(): Long = getGlVideoPlayer().getDuration()

    fun getMContext(): Context = mContext

    fun getMStartPlayRunnable(): Runnable = mStartPlayRunnable

    /**
     * 0.5 is used when no cache exists yet.
     */
    fun getMediaVolume(): Float = mVideoCache?.getVolume() ?: 0.5F

    fun getOnAudioStateChanged(): Runnable? = onAudioStateChanged

    fun getOwnerHashcode(): Int = mVideoPlayer?.getOwnerHashcode() ?: -1

    /**
     * With no player a new random id is returned on every call, so the value is not stable across
     * calls.
     */
    fun getPlayId(): String = mVideoPlayer?.getPlayId() ?: UUID.randomUUID().toString()

    /**
     * Returns the letterboxed area the video occupies inside the player. Example: player 1080x1920
     * with a 1920x1080 video gives height 1080*1080/1920 = 607, inset (1920-607)/2 = 656, so the
     * Rect is (0, 656, 1080, 1264). max(..., 1) avoids division by zero; a 0x0 video yields a
     * zero-height Rect centred vertically.
     */
    fun getVideoContentLocation(): Rect {
        val contentBounds = Rect(0, 0, getGlVideoPlayer().getWidth(), getGlVideoPlayer().getHeight())
        var bounds = contentBounds.width()
        var boundsHeight = contentBounds.height()
        val videoAspect = mVideoHeight
        if (contentBounds.width() * videoAspect > contentBounds.height() * mVideoWidth) {
            bounds = contentBounds.height() * mVideoWidth / max(mVideoHeight, 1)
        } else {
            boundsHeight = contentBounds.width() * mVideoHeight / max(mVideoWidth, 1)
        }
        contentBounds.inset((contentBounds.width() - bounds) / 2, (contentBounds.height() - boundsHeight) / 2)
        return contentBounds
    }

    fun getVideoFrameWidth(): Int = getContentFrame().getWidth()

    fun getVideoHeight(): Int = mVideoHeight

    /**
     * Built once from mMedia, then the same instance is returned until mVideoInfo is reassigned.
     */
    fun getVideoInfo(): VideoInfo {
        if (mVideoInfo == null) {
            mVideoInfo = VideoInfo(mMedia)
        }
        return mVideoInfo!!
    }

    fun getVideoReceiver(): DefaultVideoReceiver = getGlVideoPlayer()

    fun getVideoStatus(): Int = videoStatus

    fun getVideoWidth(): Int = mVideoWidth

    fun observeMediaPager() {
        mMediaPagerViewModel?.observeMediaUrl(mFragment, mMediaUrlObserver)
        mMediaPagerViewModel?.observeVideoInfo(mFragment, mVideoInfoObserver)
    }

    fun applySplitBounds(bounds: SevenSplitBounds, animate: Boolean) {
        if (!isImmersiveFragment()) {
            resetSevenSplitTransform()
            Logger.warn(TAG, "sevenSplitBounds: landscape activity is not supported, skip")
            return
        }
        // Bounds arriving before layout are scheduled; applying them now clears any older
        // scheduled bounds so those cannot overwrite these.
        if (!isLayoutMeasured()) {
            Logger.warn(TAG, "sevenSplitBounds: layout pending, container=${width}x${height}, contentFrame=${getContentFrame().width}x${getContentFrame().height}")
            scheduleSevenSplit(bounds, animate)
            return
        }
        clearPendingSevenSplit()
        applySevenSplitBounds(bounds, animate)
    }

    fun setVideoAspectRatio(width: Int, height: Int): DefaultVideoReceiver {
        // Non-positive sizes leave the current aspect ratio unchanged.
        if (width > 0 && height > 0) {
            getContentFrame().setAspectRatio(width.toFloat() / height)
        }
        return getGlVideoPlayer()
    }

    fun setVideoStatus2(status: Int) {
        adjustPlayView(status)
    }

    // ============ Static 常量和嵌套类型 ============
    companion object {
        private const val TAG = "VideoContainerLayout"
    }

    private data class DramaRecordExt(val second: Int = 0)

}
