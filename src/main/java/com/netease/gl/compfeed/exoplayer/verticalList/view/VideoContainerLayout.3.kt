package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.view.View
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.PlayerPool
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.servicefeed.feed.model.Media
import eightbitlab.com.blurview.BlurTarget

@OptIn(UnstableApi::class)
class VideoContainerLayout : BlurTarget {
    companion object

    private val mContext: Context

    private val rootView: View

    private val mHideLandscapeCenterStatusRunnable: Runnable

    private val mHandler: Handler

    private val activeSevenSplitLayoutChangeListener: View.OnLayoutChangeListener

    private val mMediaUrlObserver: Observer<String>

    private val mVideoListener: Player.Listener

    private var mVideoPlayer: GLVideoPlayer? = null

    private var mVideoCache: VideoCache? = null

    private var mFragment: MediaPagerFragment? = null

    private var mMedia: Media? = null

    private var mCallback: StateCallback? = null

    private var pendingDefinitionSwitch: PendingDefinitionSwitch? = null

    /**
     * Prefered player hashcode, reset to -1 once a player has been taken
     */
    private var preferPlayerHashcode = 0

    /**
     * Did this container attached to player?
     */
    private var mIsAttachedPlayer = false

    // If true, do not replay video when current player attached
    private var skipReplayOnNextAutoAttach = false

    // flags
    private var mIsStartByUser = false
    private var mIsPauseByUser = false
    private var mHidePlayBtn = false
    private var mIsNeedRelease = false
    private var mIsNetworkError = false
    private var mMute = false
    private var mSeekToStartOnPlay = false
    private var mCurrentMediaPosition = 0L
    private var mCenterStatusTargetPlaying = false
    private var isFullscreenActivityMode = false
    private var isIdentificationShowing = false
    private var isAiContent = false

    private var filingNumberText: String? = null

    private var prePlayerId: String? = null

    private var playingStartTimeForHistory = 0L

    private var mVideoWidth: Int = 0

    private var mVideoHeight: Int = 0

    var lifeEvent: Lifecycle.Event? = null

    private var sevenSplitAnimator: ValueAnimator? = null

    private var pendingStartVideoRunnable: Runnable? = null

    private var pendingStartLayoutWaitVersion = 0

    private var sevenSplitTransformApplied = false

    private var activeSevenSplitBounds: SevenSplitBounds? = null

    private fun cancelSevenSplitAnimator() {
        // Pending and active split state are cleared together with the animator, so a cancelled
        // animation leaves no bounds or pending start behind.
        clearPendingSevenSplit()
        clearActiveSevenSplit()
        sevenSplitAnimator?.cancel()
        sevenSplitAnimator = null
    }

    /**
     * forceLayout marks every ancestor up to the view whose parent is not a View. The final
     * requestLayout on that root then runs a pass that cannot skip the player's branch because of
     * cached measurements.
     */
    private fun forceRelayoutFromRoot(reason: String) {
        var view: View = getGlVideoPlayer()
        while (true) {
            view.forceLayout()
            val parent = view.parent as? View ?: break
            view = parent
        }
        view.requestLayout()
        Logger.info(
            "VideoContainerLayout",
            "forceRelayoutFromRoot: reason=$reason, root=${view.javaClass.simpleName}, " +
                "playerMeasured=${getGlVideoPlayer().measuredWidth}x${getGlVideoPlayer().measuredHeight}, " +
                "feedId=${getFeedId()}"
        )
    }

    private fun setActiveSevenSplitBounds(bounds: SevenSplitBounds) {
        activeSevenSplitBounds = bounds
        // Removing before adding keeps the listener registered at most once when bounds are set
        // repeatedly.
        getContentFrame().removeOnLayoutChangeListener(activeSevenSplitLayoutChangeListener)
        getContentFrame().addOnLayoutChangeListener(activeSevenSplitLayoutChangeListener)
    }

    private fun handleAutoPlayManual() {
        if (context == null) {
            return
        }
        logPlayerEvent("handleAutoPlayManual: ${isPlayerReleased()}")
        // When the player is released, the click listener is cleared too, so tapping the hidden
        // button cannot start playback.
        if (isPlayerReleased()) {
            getIvVideoStatus().visibility = View.INVISIBLE
            getIvVideoStatus().setOnClickListener(null)
            return
        }
        if (mHidePlayBtn) {
            getIvVideoStatus().visibility = View.INVISIBLE
        } else {
            getIvVideoStatus().visibility = View.VISIBLE
        }
        getIvVideoStatus().setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            getIvVideoStatus().visibility = View.INVISIBLE
            startPlayback()
        }
    }

    private fun handleNetworkStatus() {
        mCallback?.setToastVisibility(View.GONE)
        stopSvgaAnimations()
        hideLoadingStatus()
        mCallback?.onCoverHidden()
        // With a connection, a failure is shown as a retryable error. Without one, it is shown as
        // a network error.
        if (NetworkUtil.isNetworkConnected(mContext)) {
            showRetryErrorStatus()
        } else {
            showNetworkErrorStatus()
        }
    }

    // Seeks back to the start when the taken-over player had (almost) reached the end.
    private fun replayIfNearEnd() {
        val position = getGlVideoPlayer().getCurrentPosition()
        val duration = getGlVideoPlayer().getDuration()
        // Replay applies only right after a player was obtained from the pool, which sets
        // preferPlayerHashcode to -1, and only when the duration is known. For example, with a
        // duration of 30000 ms and a position of 28500 ms, 28500 + 2000 >= 30000, so playback
        // restarts from 0.
        val shouldReplay = preferPlayerHashcode == -1 &&
            duration > 0L &&
            duration != C.TIME_UNSET &&
            position >= 0L &&
            position + 2000L >= duration
        // The skip flag is used up on this call even when no replay would have happened, so it
        // only ever suppresses one attach.
        if (skipReplayOnNextAutoAttach) {
            skipReplayOnNextAutoAttach = false
        } else if (shouldReplay) {
            getGlVideoPlayer().seekTo(0L)
        }
    }

    private fun onPlaybackComplete() {
        hideErrorStatus()
        hideLoadingStatus()
        mCallback?.setToastVisibility(View.GONE)
        mCallback?.hideToast()
        mCallback?.onFinishedStateChanged(true)
        mVideoPlayer?.onPlayCompleted()
        replay2()
        stopSvgaAnimations()
        getIvVideoStatus().visibility = View.INVISIBLE
    }

    private fun shouldShowFilingNumber(): Boolean {
        // AI content always shows the filing area, even without filing text.
        return isAiContent || !filingNumberText.isNullOrEmpty()
    }

    private fun onPlayerLoading() {
        if (context == null) {
            return
        }
        logPlayerEvent("111 onPlayerLoading ")
        setLoadingBarVisibility(View.VISIBLE)
        hideErrorStatus()

        val fragment = mFragment?.parentFragment as? AbsVideoStreamFragment
        // 首个视频播放时不显示loading
        if (fragment?.currentItem2 == 0 || getGlVideoPlayer().getPlayerViewIfNeed().alpha == 1f) {
            hideLoadingStatus()
        } else {
            showLoadingStatus()
        }

        mCallback?.onPlayPaused()
    }

    private fun getOrCreateVideoCache(videoInfo: VideoInfo, url: String): VideoCache {
        // The cache is built only once. Later calls return the existing cache unchanged, even when
        // a different url is passed.
        return mVideoCache ?: run {
            videoInfo.url = url
            VideoCache.PlayerRequestBuilder()
                .setLooping(false)
                .setResumePosition(!mSeekToStartOnPlay)
                .setMute(mMute || !isHostFragmentVisible())
                .setFeedId(getFeedId())
                .setAutoPlay(true)
                .setPrePlayerId(prePlayerId)
                .build(videoInfo, getGlVideoPlayer().playerReceiver, getDefaultPlayerLogger())
                .also {
                    // The saved media position is copied onto the new cache so playback can
                    // continue from it.
                    it.contentPosition = mCurrentMediaPosition
                    mVideoCache = it
                }
        }
    }

    private fun showPausedState() {
        // Nothing changes unless the callback reports playing.
        if (mCallback?.isPlaying() == true) {
            hideErrorStatus()
            hideLoadingStatus()
            mCallback?.setToastVisibility(View.GONE)
            stopSvgaAnimations()
            // The resume button appears only for a pause made by the user outside the fullscreen
            // activity. Other pauses hide it.
            if (mIsPauseByUser && !isFullscreenActivityMode) {
                getIvVideoStatus().setImageResource(R.drawable.ic_middle_play_2)
                startSvgaStopAnimation()
                getIvVideoStatus().setOnClickListener { view ->
                    ViewClickTracker.trackViewOnClick(view)
                    mCallback?.onPlayResumed()
                    runOnLayout { replay2() }
                }
            } else {
                getIvVideoStatus().visibility = View.INVISIBLE
            }
        }
    }

    private fun tryGetVideoPlayer(): GLVideoPlayer? {
        // A new player is taken when none is held or when the held one is now owned by another
        // container's hashcode. The listener is removed from the old player first so its events
        // stop reaching this container.
        if (mVideoPlayer == null || mVideoPlayer?.getOwnerHashcode() != getHashcode()) {
            logPlayerEvent(" tryGetVideoPlayer: preferPlayerHashcode($preferPlayerHashcode) mVideoPlayer为空或被另一个页面用着 ${mVideoPlayer?.getOwnerHashcode()}")
            mVideoPlayer?.removePlayerListener(mVideoListener)
            mVideoPlayer = PlayerPool.obtain(preferPlayerHashcode)
            // The preferred hashcode is used for a single obtain. After that, -1 also marks the
            // player as taken over for replayIfNearEnd.
            preferPlayerHashcode = -1
        }
        mVideoPlayer?.let {
            logPlayerEvent("mVideoPlayer currentVideo position ${it.getPlayer().getContentPosition()}")
            val oldOwner = it.getOwnerHashcode()
            // Ownership is claimed before the lifecycle binding and listener are added, so the
            // owner check above matches on the next call.
            it.setOwnerHashcode(getHashcode())
            it.bindLifecycle(mFragment, lifeEvent)
            it.addPlayerListener(mVideoListener)
            logPlayerEvent("mVideoPlayer(${it.hashCode()}) oldOwner($oldOwner), newOwner(${it.getOwnerHashcode()})")
        } ?: let {
            logPlayerEvent(" tryGetVideoPlayer: null ")
        }
        return mVideoPlayer
    }

    private fun hideErrorStatus() {
        mIsNetworkError = false
        getIvVideoErrorStatus().visibility = View.GONE
        getTvVideoErrorTip().visibility = View.GONE
    }

    private fun onPlayerPlaying() {
        mIsPauseByUser = false
        stopSvgaAnimations()
        if (!mCenterStatusTargetPlaying) {
            hideLandscapeCenterStatus()
        }
        if (mIsStartByUser && !isFullscreenActivityMode) {
            startSvgaStartAnimation()
        } else {
            getIvVideoStatus().visibility = View.INVISIBLE
        }

        val playbackSpeed = getVideoInfo().playbackSpeed
        logPlayerEvent(
            "onPlayerPlaying: isColumnVideo=${hasColumnInfo()}, playbackSpeed=$playbackSpeed, " +
                    "columnPlaybackSpeed=${PlaybackSpeedHelper.getColumnPlaybackSpeed()}, feedId=${getFeedId()}"
        )

        // The history start time is set 500 ms after playing starts, and only if the host is still
        // visible then. An already recorded start time is kept.
        mHandler.postDelayed({
            logPlayerEvent("111 onPlayerPlaying: ${getHashcode()} isFragmentVisible() ${isHostFragmentVisible()} playingStartTimeForHistory $playingStartTimeForHistory")
            if (isHostFragmentVisible() && playingStartTimeForHistory <= 0L) {
                playingStartTimeForHistory = SystemClock.elapsedRealtime()
            }
        }, 500L)
        hideErrorStatus()
        hideLoadingStatus()
        mCallback?.setToastVisibility(View.GONE)
        mCallback?.onSeekEnd()
    }

    private fun hideIdentification() {
        getLlIdentification().visibility = View.GONE
        isIdentificationShowing = false
    }

    private fun hideLandscapeCenterStatus() {
        // A pending delayed hide is cancelled so it cannot fire after the status has been shown
        // again.
        getIvLandscapeCenterStatus().removeCallbacks(mHideLandscapeCenterStatusRunnable)
        mCenterStatusTargetPlaying = false
        getIvLandscapeCenterStatus().visibility = View.INVISIBLE
    }

    private fun hideLoadingStatus() {
        getIvVideoLoadingStatus().visibility = View.GONE
        getTvVideoLoadingTip().visibility = View.GONE
    }

    private data class DramaRecordExt(
        val second: Int = 0
    )
}
