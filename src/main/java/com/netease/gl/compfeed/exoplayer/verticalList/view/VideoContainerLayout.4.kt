package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.PlayerLogger
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.Logger
import eightbitlab.com.blurview.BlurTarget
import java.lang.ref.WeakReference
import videostall.VideoStallDetector

@OptIn(markerClass = [UnstableApi::class])
class VideoContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BlurTarget(context, attrs) {
    /**
     * Bound to the looper of the thread that constructs the view.
     */
    private val mHandler: Handler = Handler()

    private val ivVideoStatus by lazy { findViewById<ImageView>(R.id.iv_video_status) }
    private val ivLandscapeCenterStatus by lazy { findViewById<ImageView>(R.id.iv_landscape_center_status) }
    private val svgaStart by lazy { findViewById<SVGAImageView>(R.id.svga_start) }
    private val svgaStop by lazy { findViewById<SVGAImageView>(R.id.svga_stop) }
    private val llVideoStatus by lazy { findViewById<ViewGroup>(R.id.ll_video_status) }
    private val ivVideoErrorStatus by lazy { findViewById<ImageView>(R.id.iv_video_error_status) }
    private val tvVideoErrorTip by lazy { findViewById<TextView>(R.id.tv_video_error_tip) }
    private val ivVideoLoadingStatus by lazy { findViewById<ImageView>(R.id.iv_video_loading_status) }
    private val tvVideoLoadingTip by lazy { findViewById<TextView>(R.id.tv_video_loading_tip) }
    private val ivCover by lazy { findViewById<ImageView>(R.id.iv_cover) }
    private val mediaDeleted by lazy { findViewById<View>(R.id.media_deleted) }
    private val contentFrame by lazy { findViewById<AspectRatioFrameLayout>(R.id.content_frame) }
    private val llIdentification by lazy { findViewById<View>(R.id.ll_identification) }
    private val ivAiIcon by lazy { findViewById<ImageView>(R.id.iv_ai_icon) }
    private val tvFilingNumber by lazy { findViewById<TextView>(R.id.tv_filing_number) }
    private var identificationLayoutListener: View.OnLayoutChangeListener? = null
    private var mFragment: MediaPagerFragment? = null
    private val feedEntity get() = mFragment?.getCurrentItem2()

    private val feedId get() = mFragment?.feedId
    /**
     * Is 0 when no fragment is set.
     */
    private val hashcode get() = mFragment?.hashCode() ?: 0
    private val squareId get() = mFragment?.squareId
    private val glVideoPlayer: DefaultVideoReceiver by lazy { videoPlayerInternalManual() }
    private val networkQualityRecorder by lazy {
        NetworkQualityRecorder.instance(context)
    }

    private fun getDefaultPlayerLogger(): PlayerLogger {
        return PlayerLogger.Builder().setNetworkQualityRecorder(networkQualityRecorder).build().apply {
            feedId = this@VideoContainerLayout.feedId
            squareId = this@VideoContainerLayout.squareId
        }
    }

    private var mVideoCache: VideoCache? = null
    private var mVideoInfo: VideoInfo? = null
    private var mIsAttachedPlayer = false
    private var preferPlayerHashcode = 0
    private var prePlayUrl: String? = null
    private var mMute = true
    private var mCallback: StateCallback? = null
    private var mIsPauseByUser = false
    private var mIsStartByUser = false
    private var mCurrentMediaPosition: Long = 0
    private var sevenSplitAnimator: ValueAnimator? = null
    private val videoStallDetector = VideoStallDetector()
    /**
     * Posts a stall event only when the detector's duration has changed since the last report. It
     * reschedules itself every DATA_SAMPLE_TIME while the player is playing, and once playback
     * stops no further samples are taken.
     */
    private val videoStallDurationRunnable: Runnable = object : Runnable {
        private var videoStallDuration = 0

        override fun run() {
            var stallDuration = videoStallDetector.stallDuration
            if (stallDuration != videoStallDuration) {
                videoStallDuration = videoStallDetector.stallDuration
                postGlri("video_stall", "video_stall", "state" to "start", "duration" to videoStallDuration)
            }
            if (glVideoPlayer.isPlaying) {
                mHandler.postDelayed(this, videoStallDetector.DATA_SAMPLE_TIME.toLong())
            }
        }
    }
    private val mGestureStatusListener = object : GestureStatusListener {
        override fun onPlayClick() {
            // Marks the pause as user-initiated before stopping, so the next click resumes.
            if (mIsPauseByUser) {
                mCallback?.onPlayResumed()
                startPlayback()
            } else {
                setPauseByUser(true)
                stopPlayback()
            }
        }
    }

    private val mPlayerGesture = object : PlayerGesture() {
        override fun onActionUp(deltaForwardX: Int) {
            // Nothing is posted when there is no video info or id.
            val videoId = videoInfo?.videoId?.toLong() ?: return
            // The drag delta is divided by 1000 with truncation: 2500 reports 2.
            postGlri("gesture", "drag_forward", "video_id" to videoId, "second" to deltaForwardX / 1000)
        }

        override fun onSingleTapConfirmed(e: MotionEvent) {
            switchControlView()
            latestActionTime = System.currentTimeMillis()
        }
    }

    private val broadSideLongPressListener = object : BroadSideLongPressListener {
        override fun shouldMute() = mMute

        override fun onLongPressStart() {
            // Reports the finished state only while actually playing and not paused by the user.
            if (!mIsPauseByUser && glVideoPlayer.isPlaying) {
                mCallback?.onFinishedStateChanged(true)
            }
        }

        override fun onLongPressFinish() {
            mCallback?.onFinishedStateChanged(false)
        }
    }

    private val fullScreenLongPressListener = object : FullScreenLongPressListener {
        override fun onPlayTouched(play: Boolean) {
            // An untouched play state reports finished only when the user has not paused; a touch
            // back to play always clears it.
            if (!play && !mIsPauseByUser) {
                mCallback?.onFinishedStateChanged(true)
            }
            if (play) {
                mCallback?.onFinishedStateChanged(false)
            }
        }
    }

    /**
     * 格式化播放信息：在速度数值（如2x、1.5倍速）上添加高亮字体颜色
     */
    private fun highlightSpeed(msg: String): CharSequence {
        return try {
            val matchResult = SPEED_HIGHLIGHT_REGEX.find(msg) ?: return msg
            // Only the first match is highlighted. The span end is exclusive, so range.last gets 1
            // added: "2x" at index 0 spans 0 to 2.
            SpannableString(msg).apply {
                // 设置字体颜色：#FA4A4A
                setSpan(
                    ForegroundColorSpan(-0x5b5b6),
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Throwable) {
            msg // 失败回退到原始文本
        }
    }

    private fun stopStallDetection() {
        // Removing the pending sample first keeps the runnable from reporting after the detector
        // stops.
        mHandler.removeCallbacks(videoStallDurationRunnable)
        videoStallDetector.stop()
    }

    private fun updateEffectEnabled() {
        // The effect is off for app-bar layouts and for ad items.
        val isOriginalPlayer = mFragment?.getVideoStreamRoot()?.hasAppBar() == true
        val isAdItem = mFragment?.getCurrentItem2()?.isAd == true
        (getGlMirrorView())?.setEffectEnabled(!isOriginalPlayer && !isAdItem)
    }

    /**
     * Is 0 when the params are not LinearLayout params.
     */
    private val filingNumberMarginStart: Int
        get() = (tvFilingNumber.layoutParams as? LinearLayout.LayoutParams)?.marginStart ?: 0

    private var glMirrorViewRef: VideoGlMirrorView? = null

    // Looks the mirror view up in the parent once and caches it
    private fun getGlMirrorView(): VideoGlMirrorView? {
        // Only a successful lookup is cached; a miss is retried on the next call.
        glMirrorViewRef?.let { return it }
        val view = (parent as? ViewGroup)?.findViewById<VideoGlMirrorView>(R.id.video_gl_mirror_view)
        if (view != null) {
            glMirrorViewRef = view
        }
        return view
    }

    // Distance from this layout's top to the bottom of the visible toolbar, at least 0
    private val identificationTopBoundary: Int
        get() {
            // Returns 0 when there is no stream root, no matching toolbar, or the anchor is
            // missing or not visible.
            val streamRoot = mFragment?.getVideoStreamRoot() ?: return 0
            val anchorId = when {
                streamRoot.hasTouchToolbar() -> R.id.touch_toolbar
                streamRoot.hasAppBar() -> R.id.app_bar
                else -> return 0
            }
            val anchor = mFragment?.activity?.findViewById<View>(anchorId) ?: return 0
            if (anchor.visibility != View.VISIBLE) {
                return 0
            }
            val anchorRect = Rect()
            val selfRect = Rect()
            anchor.getGlobalVisibleRect(anchorRect)
            getGlobalVisibleRect(selfRect)
            // Touch toolbar wins over app bar. For example, an anchor bottom of 300 with this
            // layout's top at 100 gives 200, and a toolbar ending above the layout gives 0.
            return (anchorRect.bottom - selfRect.top).coerceAtLeast(0)
        }

    private val playerBottomPadding: Int
        get() {
            // Display mode 5 gets no bottom spacing.
            if (mFragment?.getVideoStreamRoot()?.getDisplayMode() == 5) {
                return 0
            }
            return resources.getDimensionPixelSize(R.dimen.immersive_video_bottom_spacing)
        }

    // Visible part of the content frame, in this layout's coordinates
    private val visibleContentRect: Rect?
        get() {
            // Stays null until both views have a nonzero size and are at least partly visible on
            // screen.
            if (width > 0 && height > 0 && contentFrame.width > 0 && contentFrame.height > 0) {
                val rect = Rect()
                if (!contentFrame.getGlobalVisibleRect(rect)) {
                    return null
                }
                val selfRect = Rect()
                if (!getGlobalVisibleRect(selfRect)) {
                    return null
                }
                rect.offset(-selfRect.left, -selfRect.top)
                // Shifting by this layout's global origin converts screen coordinates to local
                // ones, and the intersect clips to these bounds. For example, a frame at global
                // top 300 inside a layout at global top 200 with height 1600 and bottom 1900
                // becomes top 100, bottom 1600.
                if (!rect.intersect(0, 0, width, height)) {
                    return null
                }
                return rect
            }
            return null
        }

    private fun initContinuePlay() {
        logPlayerEvent("initContinuePlay: ")
        // -1 disables continuing, and the default of 0 allows it.
        val needContinuePlay = preferPlayerHashcode != -1
        val glVideoPlayer: GLVideoPlayer? = tryGetVideoPlayer()
        if (needContinuePlay && glVideoPlayer != null) {
            // An empty prePlayUrl falls back to the current video info's url. Nothing is posted if
            // both are empty.
            val url = if (TextUtils.isEmpty(prePlayUrl)) videoInfo?.url else prePlayUrl
            if (!TextUtils.isEmpty(url)) {
                mHandler.post { getMediaUrlObserver(this).onChanged(url) }
            }
        }
    }

    private fun startStallDetection() {
        videoStallDetector.start()
        scheduleVideoStallCheck()
    }

    private data class DramaRecordExt(
        val second: Int = 0,
    )

    private fun getDramaRecordThreshold(): Long {
        val extJson = ComponentRegistry.configModule().configs().getAppConfig(context, 298)?.ext
        /**
         * Falls back to 3000 ms when ext is empty, fails to parse, or gives a second of 0 or less.
         * A second of 5 gives 5000.
         */
        return if (extJson.isNullOrEmpty()) {
            3000L
        } else {
            (JsonUtil.fromJson(extJson, DramaRecordExt::class.java)?.second ?: 0).takeIf { it > 0 }?.let { second ->
                second * 1_000L
            } ?: 3000L
        }
    }

    private fun addLayoutListeners() {
        // Drops the previous listener first, so repeated calls never stack listeners on
        // contentFrame.
        clearIdentificationListener()
        identificationLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (isIdentificationShowingOf(this) && !isIdentificationSuppressedOf(this)) {
                updateIdentificationLayoutOf(this)
            }
        }.also { listener ->
            contentFrame.addOnLayoutChangeListener(listener)
        }
        // Runs once after the current layout pass, so the identification is placed even if
        // contentFrame never changes layout again.
        contentFrame.post {
            if (isIdentificationShowingOf(this) && !isIdentificationSuppressedOf(this)) {
                updateIdentificationLayoutOf(this)
            }
        }
    }

    private fun setPauseByUser(isUser: Boolean) {
        this.mIsPauseByUser = isUser
        glVideoPlayer.userPaused = isUser
        // A user pause always clears the finished state.
        if (isUser) {
            mCallback?.onFinishedStateChanged(false)
        }
    }

    private fun bindPlayerListeners() {
        mVideoInfo = null
        videoInfo
        val gestureView = glVideoPlayer.gestureView
        gestureView?.gestureStatusListener = mGestureStatusListener
        // Exactly one long-press listener is set and the other is cleared, so a listener from an
        // earlier binding never lingers.
        if (isImmersiveFragment()) {
            glVideoPlayer.gestureView?.playerLongPressListener = broadSideLongPressListener
            glVideoPlayer.gestureView?.fullScreenLongPressListener = null
        } else {
            glVideoPlayer.gestureView?.playerLongPressListener = null
            glVideoPlayer.gestureView?.fullScreenLongPressListener = fullScreenLongPressListener
        }
        val gestureView2 = glVideoPlayer.gestureView
        gestureView2?.bindPlayerGesture(mPlayerGesture)
        glVideoPlayer.coverView?.showStatusIcon = false
        glVideoPlayer.coverView?.setCoverDimmed(true)
        glVideoPlayer.coverView?.coverVisible = false
        // The cover view's listeners hold this layout only weakly, so the player does not keep it
        // alive.
        glVideoPlayer.coverView.coverListener = CoverClickListener(WeakReference(this))
        glVideoPlayer.coverView.statusListener = MediaStatusListener(WeakReference(this))
        glVideoPlayer.coverView.processListener = PlaybackProgressListener(WeakReference(this))
        glVideoPlayer.playerViewIfNeed.alpha = 0f
        glVideoPlayer.glMirrorView = getGlMirrorView()
        updateEffectEnabled()
    }

    private fun play(isUser: Boolean) {
        // Returns before any state change or tracking, so a play request during a definition
        // switch is dropped, not queued.
        if (hasPendingDefinitionSwitch()) {
            Logger.info(
                "VideoContainerLayout",
                "skip play during definition switch: feedId=$feedId, isStartByUser=$isUser"
            )
            return
        }
        logPlayerEvent("play()")
        mIsStartByUser = isUser
        if (isUser) {
            mCallback?.onPlayResumed()
        }
        if (!glVideoPlayer.isPlayerBound) {
            val reusedPlayer = tryGetVideoPlayer()
            mVideoCache?.let { videoCache ->
                reusedPlayer?.let { player ->
                    clearPendingStartLayoutWait("manualPlay")
                    // Mute and position go into the cache before attaching, so the reused player
                    // restores them.
                    videoCache.isMute = mMute
                    videoCache.contentPosition = mCurrentMediaPosition
                    player.attachVideoCache(videoCache)
                }
                videoCache.playWhenReady = true
                logPlayerEvent("restart play()")
                mIsAttachedPlayer = true
            } ?: startPlayback()
        } else {
            mIsAttachedPlayer = true
        }
        // Tracked on every play that passes the definition-switch check, user-started or not.
        ComponentRegistry.analytics().tracker().track("clk_moment_video_play")
    }

    companion object {
        /**
         * A whole or decimal number followed by "x" or the escaped suffix, e.g. "2x" or "1.5x".
         */
        private val SPEED_HIGHLIGHT_REGEX = Regex("\\d+(\\.\\d+)?(x|\u500d\u901f)")
    }
}
