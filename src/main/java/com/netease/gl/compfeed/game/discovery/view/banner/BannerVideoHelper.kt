/*
 * Plays one banner video inside a caller-supplied FrameLayout and drives its mute and fullscreen
 * buttons, reusing the current playback while the same token and URL are requested again.
 * prepareAndPlay binds the UI, moves a single DefaultVideoReceiver into the container, builds a
 * VideoCache and borrows a pooled GLVideoPlayer keyed by the token's hash. The receiver's status
 * listener turns the pending-request flag into the playing flag and forwards completion and error
 * to Callback. pauseVideo, stopAndHide and releasePlayer undo that state step by step, and a
 * lifecycle observer calls pauseAndHide on pause and release on destroy.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.PlayerPriority
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import kotlin.math.max

/**
 * 视频播放管理器。
 *
 * 负责管理单个播放器实例的生命周期和 UI 交互。
 *
 * 调用流程：
 * 1. [prepareAndPlay]：准备并播放视频
 * 2. [isVideoPlaying]：查询视频是否正在播放
 * 3. [resumeVideo]：恢复暂停的视频
 * 4. [stopAndHide]：暂停并隐藏视频
 * 5. [setCallback]：设置视频事件回调监听器
 */
internal class BannerVideoHelper(
    private val lifecycleOwner: LifecycleOwner,
) {

    /**
     * Completion and error are raised from the receiver's status listener and the fullscreen event
     * from the fullscreen button; after release the callback is null and nothing is delivered.
     */
    interface Callback {
        fun onVideoError()

        fun onVideoCompleted()

        /**
         * positionMs is the receiver position clamped to at least 0 at click time, and mute is the
         * current toggle state.
         */
        fun onFullscreenClick(videoUrl: String, positionMs: Long, mute: Boolean)
    }

    companion object {
        private const val TAG = "BannerVideoHelper"
        private const val DEFAULT_UNMUTED_VOLUME = 0.1f
    }

    /**
     * Borrowed from GLVideoPlayerManager; releasePlayer hands it back by marking it PlayerNoInUse
     * and setting its owner hash to -1.
     */
    private var player: GLVideoPlayer? = null
    private var callback: Callback? = null
    
    /**
     * Token and URL together identify a session: prepareAndPlay treats a call as the same session
     * only when both equal the values stored here.
     */
    private var currentPlaybackToken: String? = null
    private var currentVideoUrl: String? = null
    /**
     * Saved on a fullscreen click and applied only to the next cache built for this same URL, then
     * cleared.
     */
    private var pendingResumeVideoUrl: String? = null
    private var pendingResumePositionMs: Long = 0L

    private var videoContainer: FrameLayout? = null
    private var videoReceiver: DefaultVideoReceiver? = null
    private var muteButton: ImageView? = null
    private var fullscreenButton: ImageView? = null
    private var muteButtonContainer: View? = null
    private var fullscreenButtonContainer: View? = null
    /**
     * Non-null while a session has a prepared playback; pauseVideo does nothing and resumeVideo
     * returns early while it is null.
     */
    private var videoCache: VideoCache? = null

    /**
     * Starts muted and is kept across sessions; neither releasePlayer nor release resets it.
     */
    private var isMuted: Boolean = true

    /**
     * Set to true only by the status-3 callback; play requests leave it false and raise
     * hasPendingPlaybackRequest instead.
     */
    private var isPlaying: Boolean = false
    private var hasPendingPlaybackRequest: Boolean = false

    /**
     * 检查视频是否正在播放。
     */
    fun isVideoPlaying(): Boolean = isPlaying

    /**
     * 准备并播放视频。
     *
     * @param container 视频容器
     * @param playbackToken 播放标识，用于区分不同播放会话
     * @param videoUrl 视频 URL
     * @param muteBtn 静音按钮
     * @param fullscreenBtn 全屏按钮
     */
    fun prepareAndPlay(
        container: FrameLayout,
        playbackToken: String,
        videoUrl: String,
        muteBtn: ImageView?,
        fullscreenBtn: ImageView?,
    ) {
        // An empty URL is ignored and every field keeps its previous value.
        if (videoUrl.isEmpty()) {
            return
        }
        val isSameSession = currentPlaybackToken == playbackToken && currentVideoUrl == videoUrl
        LogUtil.i(
            Util.d(""),
            Util.d("") + playbackToken + Util.d("") + isSameSession + Util.d("") + isPlaying +
                Util.d("") + hasPendingPlaybackRequest + Util.d("") + (videoContainer == container) +
                Util.d("") + videoUrl,
        )
        // Skips a duplicate request: same token, same URL, same container and either already
        // playing or still waiting for the start status.
        if (isSameSession && videoContainer == container && (isPlaying || hasPendingPlaybackRequest)) {
            LogUtil.i(Util.d(""), Util.d("") + playbackToken)
            return
        }

        // A new token or URL returns the previous player to the pool and clears the cached session
        // before the new one is bound.
        if (!isSameSession) {
            releasePlayer()
        }

        currentPlaybackToken = playbackToken
        currentVideoUrl = videoUrl
        bindPlaybackUi(container, muteBtn, fullscreenBtn, videoUrl)
        ensureVideoReceiver(container)
        applyMuteState()

        // A cache is rebuilt for a new session, or for the same session after releasePlayer or a
        // fresh start left it null.
        if (!isSameSession || videoCache == null) {
            videoCache = buildVideoCache(videoUrl)
            videoReceiver?.setVideoCache(videoCache)
        }

        // Same session with a cache goes through resumeVideo instead of borrowing another player;
        // the pending position is not reapplied here.
        if (isSameSession && videoCache != null) {
            resumeVideo()
            return
        }

        // The token's hash is used as the owner id, so two tokens with equal hashes share one
        // identity in the pool.
        player = GLVideoPlayerManager.getIdleInstanceOrHijackOne(playbackToken.hashCode())
        player?.setOwnerHashcode(playbackToken.hashCode())
        player?.bindLifecycleOwner(lifecycleOwner, resolveLifecycleEvent())
        LogUtil.i(
            Util.d(""),
            Util.d("") + playbackToken + Util.d("") + lifecycleOwner.lifecycle.currentState,
        )
        videoCache?.let { cache -> player?.startVideo(cache) }
        videoReceiver?.play()
        LogUtil.i(Util.d(""), Util.d("") + playbackToken + Util.d("") + videoUrl)
        // Playback is only requested at this point; the status listener flips isPlaying once
        // playback actually starts.
        isPlaying = false
        hasPendingPlaybackRequest = true
    }

    /**
     * 恢复暂停的视频播放。
     */
    fun resumeVideo() {
        // Needs both an active URL and a cache; after releasePlayer both are null and the call is
        // a no-op.
        currentVideoUrl ?: return
        val cache = videoCache ?: return
        val receiver = videoReceiver
        LogUtil.i(
            Util.d(""),
            Util.d("") + currentPlaybackToken + Util.d("") + (receiver?.isPause() == true),
        )
        if (receiver?.isPause() == true) {
            // A receiver reporting pause is restored directly; otherwise the fallback below runs.
            receiver.restore(true)
        } else {
            if (receiver != null) {
                // A non-paused receiver is stepped back one millisecond before play, e.g. position
                // 5000 seeks to 4999, while a position of 0 plays without seeking.
                val currentPosition = max(receiver.currentPosition, 0L)
                if (currentPosition > 0L) {
                    receiver.seekTo(max(currentPosition - 1, 0L))
                }
                receiver.play()
            } else {
                // Without a receiver, playback is started through the player's controller with the
                // cached session.
                player?.defaultVideoController?.play(cache)
            }
        }
        showPlaybackUi()
        LogUtil.i(Util.d(""), Util.d("") + currentPlaybackToken)
        isPlaying = false
        hasPendingPlaybackRequest = true
    }

    /**
     * 释放所有资源并清理状态。
     *
     * 应在不再需要播放器时调用。
     */
    fun release() {
        // The UI is hidden before the view references are nulled, because hidePlaybackUi reads
        // those fields.
        hidePlaybackUi()
        releasePlayer()
        (videoReceiver?.parent as? FrameLayout)?.let { parent ->
            videoReceiver?.let(parent::removeView)
        }
        videoReceiver = null
        player = null
        videoContainer = null
        muteButton = null
        fullscreenButton = null
        muteButtonContainer = null
        fullscreenButtonContainer = null
        callback = null
    }

    /**
     * 设置视频事件回调监听器。
     *
     * @param callback 回调监听器
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private fun bindPlaybackUi(
        container: FrameLayout,
        muteBtn: ImageView?,
        fullscreenBtn: ImageView?,
        videoUrl: String,
    ) {
        videoContainer = container
        muteButton = muteBtn
        fullscreenButton = fullscreenBtn
        // The clickable target is the button's parent when that parent is a View, otherwise the
        // button itself; visibility is toggled on the same target.
        muteButtonContainer = muteBtn?.parent as? View ?: muteBtn
        fullscreenButtonContainer = fullscreenBtn?.parent as? View ?: fullscreenBtn
        showPlaybackUi()
        updateMuteButtonIcon()
        fullscreenBtn?.setImageResource(R.drawable.ic_game_tab_banner_video_full_screen)
        // Listeners are replaced on every bind, so the fullscreen lambda always captures the URL
        // passed to the latest prepareAndPlay.
        muteButtonContainer?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            isMuted = !isMuted
            applyMuteState()
        }
        fullscreenButtonContainer?.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            // The position must be read before pause and release, because releasePlayer clears the
            // URL that savePendingResumePosition needs.
            val resumePositionMs = savePendingResumePosition()
            pauseAndHide(userAction = true)
            releasePlayer()
            callback?.onFullscreenClick(
                videoUrl = videoUrl,
                positionMs = resumePositionMs,
                mute = isMuted,
            )
        }
    }

    /**
     * Maps the owner's current state to the event handed to bindLifecycleOwner: RESUMED gives
     * ON_RESUME, STARTED gives ON_START, and every lower state gives ON_CREATE.
     */
    private fun resolveLifecycleEvent(): Lifecycle.Event {
        return when {
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) -> Lifecycle.Event.ON_RESUME
            lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> Lifecycle.Event.ON_START
            else -> Lifecycle.Event.ON_CREATE
        }
    }

    private fun ensureVideoReceiver(container: FrameLayout) {
        // The receiver is created once and reused; the status listener is attached only at
        // creation, after the field is assigned, because bindStatusListener reads videoReceiver.
        val receiver = videoReceiver ?: DefaultVideoReceiver(container.context).also {
            it.setUseTextureView(true)
            it.setResizeMode(4)
            videoReceiver = it
            bindStatusListener()
        }
        val currentParent = receiver.parent as? FrameLayout
        // Identity comparison: the receiver is detached from any other parent and added full-size
        // only when it is not already inside this container.
        if (currentParent !== container) {
            currentParent?.removeView(receiver)
            container.addView(
                receiver,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                ),
            )
        }
    }

    private fun bindStatusListener() {
        // The status callbacks are what clear hasPendingPlaybackRequest, so a request that never
        // reports a status keeps blocking duplicate prepareAndPlay calls.
        videoReceiver?.coverView?.setStatusListener { videoStatus, msg ->
            when (videoStatus) {
                // 开始播放
                3 -> {
                    LogUtil.i(Util.d(""), Util.d("") + currentPlaybackToken)
                    isPlaying = true
                    hasPendingPlaybackRequest = false
                }
                // 播放结束
                5 -> {
                    LogUtil.i(Util.d(""), Util.d("") + currentPlaybackToken)
                    isPlaying = false
                    hasPendingPlaybackRequest = false
                    callback?.onVideoCompleted()
                }
                // 播放出错
                6 -> {
                    LogUtil.w(Util.d(""), Util.d("") + msg)
                    isPlaying = false
                    hasPendingPlaybackRequest = false
                    // On error the cache is kept and the UI hidden, so a later resumeVideo can
                    // retry the same session.
                    pauseAndHide()
                    callback?.onVideoError()
                }
                else -> {
                    LogUtil.i(Util.d(""), Util.d("") + videoStatus + Util.d("") + currentPlaybackToken)
                }
            }
        }
    }

    /**
     * Returns null when no receiver exists yet; prepareAndPlay calls ensureVideoReceiver first so
     * the receiver is normally present.
     */
    private fun buildVideoCache(videoUrl: String): VideoCache? {
        val receiver = videoReceiver
        if (receiver == null) {
            LogUtil.w(Util.d(""), Util.d(""))
            return null
        }

        return VideoCache.Builder()
            .loop(false)
            .mute(isMuted)
            .ignoreNetType(true)
            .continuePlaySame(true)
            .build(
                VideoInfo().apply { url = videoUrl },
                receiver.playerReceiver,
                DefaultPlayerLogger.Builder().build(),
            )
            .also { cache ->
                consumePendingResumePosition(videoUrl)?.let {
                    cache.contentPosition = it
                    LogUtil.i(Util.d(""), Util.d("") + it + Util.d("") + videoUrl)
                }
            }
    }

    /**
     * Returns 0 without saving when there is no active URL or receiver; otherwise stores the
     * clamped position even when it is 0.
     */
    private fun savePendingResumePosition(): Long {
        val url = currentVideoUrl ?: return 0L
        val receiver = videoReceiver ?: return 0L
        val resumePositionMs = max(receiver.currentPosition, 0L)
        pendingResumeVideoUrl = url
        pendingResumePositionMs = resumePositionMs
        LogUtil.i(Util.d(""), Util.d("") + currentPlaybackToken + Util.d("") + resumePositionMs)
        return resumePositionMs
    }

    private fun consumePendingResumePosition(videoUrl: String): Long? {
        // Only a match on URL with a position above 0 is consumed; a 0 or a different URL returns
        // null and leaves the saved values in place.
        val resumePositionMs = pendingResumePositionMs.takeIf {
            pendingResumeVideoUrl == videoUrl && it > 0L
        } ?: return null
        pendingResumeVideoUrl = null
        pendingResumePositionMs = 0L
        return resumePositionMs
    }

    private fun applyMuteState() {
        videoCache?.isMute = isMuted
        // When the receiver does not report a successful mute, the player volume is set directly:
        // 0 when muted, 0.1 otherwise.
        if (videoReceiver?.mute(isMuted) != true) {
            player?.setVolume(if (isMuted) 0f else DEFAULT_UNMUTED_VOLUME)
        }
        updateMuteButtonIcon()
    }

    private fun updateMuteButtonIcon() {
        muteButton?.setImageResource(
            if (isMuted) {
                R.drawable.ic_game_tab_banner_video_mute
            } else {
                R.drawable.ic_game_tab_banner_video_not_mute
            }
        )
    }

    /**
     * Passing true drops the cache and returns the player, so a later resumeVideo does nothing;
     * the default only pauses and keeps the session.
     */
    fun stopAndHide(releasePlayer: Boolean = false) {
        if (releasePlayer) {
            hidePlaybackUi()
            this.releasePlayer()
        } else {
            pauseAndHide()
        }
    }

    fun pauseAndHide(userAction: Boolean = false) {
        pauseVideo(userAction)
        hidePlaybackUi()
    }

    fun pauseVideo(userAction: Boolean = false) {
        videoCache ?: return
        // When the receiver does not report a successful pause, the controller pauses the cache
        // instead; userAction is passed through to both.
        if (videoReceiver?.pause(userAction) != true) {
            videoCache?.let { cache -> player?.defaultVideoController?.pause(cache, userAction) }
        }
        LogUtil.i(Util.d(""), Util.d("") + currentPlaybackToken)
        isPlaying = false
        hasPendingPlaybackRequest = false
    }

    private fun showPlaybackUi() {
        videoContainer?.visibility = View.VISIBLE
        muteButtonContainer?.visibility = View.VISIBLE
        fullscreenButtonContainer?.visibility = View.VISIBLE
    }

    private fun hidePlaybackUi() {
        // The container becomes INVISIBLE, keeping its layout space, while the button targets
        // become GONE.
        videoContainer?.visibility = View.INVISIBLE
        muteButtonContainer?.visibility = View.GONE
        fullscreenButtonContainer?.visibility = View.GONE
    }

    /**
     * Ends the session without detaching the receiver view or clearing UI references; the pending
     * resume position survives for the next build.
     */
    private fun releasePlayer() {
        videoCache?.let {
            player?.defaultVideoController?.release(it)
            it.setPlayerReceiver(null)
        }
        player?.unbindLifecycleOwner(lifecycleOwner)
        player?.setPlayerPriority(PlayerPriority.PlayerNoInUse)
        player?.setOwnerHashcode(-1)
        videoCache = null
        LogUtil.i(Util.d(""), Util.d("") + currentPlaybackToken)
        isPlaying = false
        hasPendingPlaybackRequest = false
        currentPlaybackToken = null
        currentVideoUrl = null
    }

    /**
     * pauseAndHide keeps the cache so playback can resume after the owner resumes, while onDestroy
     * releases everything.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                pauseAndHide()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                release()
            }
        })
    }
}
