package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.cache.PrePrepareExecutor
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds
import com.netease.gl.compfeed.exoplayer.verticalList.core.DefaultVideoResize
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.resume.ResumeRecord
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ColorResolver
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.model.Media
import eightbitlab.com.blurview.BlurTarget
import stall.VideoStallDetector

/**
 * 视频容器
 */
@OptIn(UnstableApi::class)
class VideoContainerLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlurTarget(mContext, attrs, defStyleAttr) {
    private val rootView: View
    private val glVideoPlayer by lazy {
        DefaultVideoReceiver(this)
    }
    private val llVideoStatus by lazy {
        rootView.findViewById<ViewGroup>(R.id.ll_video_loading)
    }
    private val svgaStart by lazy {
        rootView.findViewById<View>(R.id.svga_start)
    }
    private val svgaStop by lazy {
        rootView.findViewById<View>(R.id.svga_stop)
    }
    private var sevenSplitAnimator: ValueAnimator? = null
    private var pendingStartVideoRunnable: Runnable? = null
    private var pendingStartLayoutWaitVersion = 0
    private var pendingStartLayoutListener: View.OnLayoutChangeListener? = null
    private var isAiContent = false
    private val ivVideoStatus by lazy {
        rootView.findViewById<ImageView>(R.id.iv_video_status)
    }
    private var firstFrameLayoutWaitVersion = 0
    private var firstFrameLayoutListener: View.OnLayoutChangeListener? = null
    private var firstFrameLoadingView: View? = null
    /**
     * Version 0 means no first-frame wait has ever been armed or cleared, so the timeout does
     * nothing. Otherwise it forces the frame visible even though measurement never arrived.
     */
    private val firstFrameLayoutTimeoutRunnable = Runnable {
        if (firstFrameLayoutWaitVersion == 0) {
            return@Runnable
        }
        logPlayerEvent("FIRST_FRAME wait measurement timeout, force show")
        showFirstFrame()
    }

    private val ivLandscapeCenterStatus by lazy {
        rootView.findViewById<ImageView>(R.id.iv_landscape_center_status)
    }
    private val mHideLandscapeCenterStatusRunnable: Runnable
    private var mCenterStatusTargetPlaying = false
    private val ivVideoErrorStatus by lazy {
        rootView.findViewById<ImageView>(R.id.iv_video_error_status)
    }
    private val tvVideoErrorTip by lazy {
        rootView.findViewById<TextView>(R.id.tv_video_error_tip)
    }
    private val ivVideoLoadingStatus by lazy {
        rootView.findViewById<ImageView>(R.id.iv_video_loading_status)
    }
    private val tvVideoLoadingTip by lazy {
        rootView.findViewById<TextView>(R.id.tv_video_loading_tip)
    }
    private val ivCover by lazy {
        rootView.findViewById<ImageView>(R.id.iv_cover)
    }
    private var coverOriginal: String? = null
    private var isIdentificationShowing = false
    private var isIdentificationSuppressedByHalfPopup = false
    private var identificationLayoutListener: View.OnLayoutChangeListener? = null

    // 视频已播放位置
    private var mCurrentMediaPosition: Long = 0

    private var mIsAttachedPlayer: Boolean = false

    private var lastPlayedPosition: Long = 0
    private var playingStartTimeForHistory: Long = 0
    private var mMedia: Media? = null
    private val mMediaUrlObserver: Observer<String>
    private val mVideoInfoObserver: Observer<CCVideoInfo>
    private var mVideoInfo: VideoInfo? = null
    private var mVideoCache: VideoCache? = null
    private var mVideoPlayer: GLVideoPlayer? = null
    private var videoStatus: Int = 0
    private var mIsStartByUser = false
    private var mIsPauseByUser = false
    private var mMute = false
    private var mPendingAutoPlay = false
    private var mIsNeedRelease: Boolean = false
    private var mIsNetworkError: Boolean = false //是否是无网络状态（有网络的网络异常不算）
    private var mCallback: Callback? = null
    private var mFragment: MediaPagerFragment? = null
    private var mMediaPagerViewModel: MediaPagerViewModel? = null
    private var onAudioStateChanged: Runnable? = null
    private var pendingDefinitionSwitch: PendingDefinitionSwitch? = null
    private var glMirrorViewRef: VideoGlMirrorView? = null
    private var filingNumberText: String? = null
    private var skipReplayOnNextAutoAttach = false

    private val contentFrame by lazy {
        rootView.findViewById<AspectRatioFrameLayout>(R.id.content_frame)
    }

    private val mediaDeleted by lazy {
        rootView.findViewById<View>(R.id.rl_cant_play)
    }

    private val llIdentification by lazy {
        rootView.findViewById<View>(R.id.ll_identification)
    }
    private val ivAiIcon by lazy {
        rootView.findViewById<ImageView>(R.id.iv_drama_ai_icon)
    }
    private val tvFilingNumber by lazy {
        rootView.findViewById<TextView>(R.id.tv_filing_number)
    }

    private var sessionToken: ResumeRecord? = null

    private var lifeEvent: Lifecycle.Event? = null
    private val lifecycleObserver: LifecycleEventObserver
    private val mStartPlayRunnable: Runnable
    private val mVideoListener: Player.Listener
    private val mGestureStatusListener: PlayerGesture.GestureStatusListener
    private val mPlayerGesture: PlayerGesture
    private var isFullscreenActivityMode = false

    // 倍速播放时，注册长按事件单独处理
    private val broadSideLongPressListener: PlayerGesture.BroadSideLongPressListener
    private val fullScreenLongPressListener: PlayerGesture.FullScreenLongPressListener
    private val immersiveContainerOutlineProvider: ViewOutlineProvider

    private var prePlaybackSpeed = 1.0f
    private var mHidePlayBtn = false

    private var preferPlayerHashcode = 0

    // 无网络设置跳转标识
    private var mJumpNetSetting: Boolean = false

    private var mHasTryPreload: Boolean = false

    private var mVideoWidth: Int = 0
    private var mVideoHeight: Int = 0

    /**
     * Bound to the main looper, so posted runnables run on the UI thread. Removal works only for
     * runnables posted through this same handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    private val networkQualityRecorder by lazy {
        NetworkQualityRecorder()
    }

    private var mSeekToStartOnPlay: Boolean = false

    private var prePlayerId: String? = null
    private var prePlayUrl: String? = null

    private val videoStallDetector: VideoStallDetector
    private val videoStallDurationRunnable =
        Runnable { videoStallDetector.tickStalling(SystemClock.elapsedRealtime()) }

    /**
     * Layout passes that keep both size and position are ignored. The refresh runs only on a real
     * change, which avoids redoing the transform on every layout.
     */
    private val sevenSplitLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop && left == oldLeft && top == oldTop) {
            return@OnLayoutChangeListener
        }
        refreshSevenSplitLayoutAfterLayoutChanged()
    }

    /**
     * Only size is compared here, so a frame that moves without resizing does not reapply the
     * active bounds.
     */
    private val activeSevenSplitLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return@OnLayoutChangeListener
        }
        activeSevenSplitBounds?.let {
            applySevenSplitBounds(it, false, "activeLayoutChange")
        }
    }

    private var pendingSevenSplitBounds: SevenSplitBounds? = null
    private var pendingSevenSplitAnimate = false
    private var activeSevenSplitBounds: SevenSplitBounds? = null
    private var sevenSplitTransformApplied = false
    private val defaultVideoResize = DefaultVideoResize(this)

    // 可见区域有剩余空间时让内容底部对齐，否则居中
    private fun computeCenteredOffset(
        visibleTop: Int,
        visibleBottom: Int,
        scale: Float,
        frameTop: Int,
        frameHeight: Int,
    ): Float {
        // Clamped to at least 1 so an empty or inverted visible range cannot produce a zero or
        // negative container height.
        val containerHeight = (visibleBottom - visibleTop).coerceAtLeast(1)
        val scaledHeight = frameHeight * scale
        val freeSpace = (containerHeight - scaledHeight) / 2f
        val delta = if (freeSpace > 0f) freeSpace * 2f else freeSpace
        return visibleTop - frameTop + delta
    }

    private fun isCallbackIntercepting(): Boolean {
        return mCallback?.isIntercepting() == true
    }

    /**
     * The animation is always stopped, but view properties are restored only when a transform was
     * applied. Running animate() calls are cancelled first so they cannot overwrite the restored
     * values. The pivot goes back to top-center.
     */
    private fun resetSevenSplitTransform() {
        stopSevenSplitAnimation()
        if (sevenSplitTransformApplied) {
            contentFrame.animate().cancel()
            llVideoStatus.animate().cancel()
            clipBounds = null
            contentFrame.pivotX = contentFrame.width / 2f
            contentFrame.pivotY = 0f
            contentFrame.scaleX = 1f
            contentFrame.scaleY = 1f
            contentFrame.translationX = 0f
            contentFrame.translationY = 0f
            llVideoStatus.translationX = 0f
            llVideoStatus.translationY = 0f
            sevenSplitTransformApplied = false
        }
    }

    /**
     * Both this container and contentFrame must be measured; either at 0 means layout has not
     * happened yet.
     */
    private fun hasValidLayoutSize(): Boolean {
        return width > 0 && height > 0 && contentFrame.width > 0 && contentFrame.height > 0
    }

    /**
     * Auto-play is not checked while a definition switch is in progress. Without a callback
     * nothing happens.
     */
    private fun checkAutoPlay(runnable: Runnable) {
        if (isDefinitionSwitching()) {
            Logger.i(TAG, "skip checkAutoPlay during definition switch: feedId=$feedId")
            return
        }
        mCallback?.checkAutoPlay(runnable)
    }

    /**
     * A missing fragment, a parent that is not an AbsVideoStreamFragment, or no current page all
     * count as current. Otherwise this is an identity comparison.
     */
    private fun isCurrentPagerFragment(): Boolean {
        val mFragment = this.mFragment ?: return true
        val fragment = mFragment.parentFragment as? AbsVideoStreamFragment ?: return true
        val currentFragment = fragment.getCurrentPagerFragment() ?: return true
        return currentFragment === mFragment
    }

    /**
     * While the position is below the threshold the label is shown, and once it passes the
     * threshold it is hidden. The showing flag makes each transition happen and log once.
     * Suppression by the half popup applies only in portrait.
     */
    private fun updateDramaIdentification(currentPosition: Long) {
        if (!isDramaIdentificationEnabled()) {
            return
        }
        if (isIdentificationSuppressedByHalfPopup && isPortraitMode()) {
            if (isIdentificationShowing || llIdentification.visibility != View.GONE) {
                hideDramaIdentification()
            }
            return
        }
        val threshold = dramaRecordThreshold
        if (currentPosition < threshold) {
            if (!isIdentificationShowing) {
                // INVISIBLE keeps the view in layout, so it can be measured and positioned before
                // it appears.
                llIdentification.visibility = View.INVISIBLE
                isIdentificationShowing = true
                positionDramaIdentification()
                Logger.i(
                    TAG,
                    "[DramaIdentification] show: isAi=$isAiContent, position=${currentPosition}ms < threshold=${threshold}ms"
                )
            }
        } else if (isIdentificationShowing) {
            llIdentification.visibility = View.GONE
            isIdentificationShowing = false
            Logger.i(
                TAG,
                "[DramaIdentification] hide: position=${currentPosition}ms >= threshold=${threshold}ms"
            )
        }
    }

    /**
     * False when there is no media or the media has no url.
     */
    private fun isMediaPrePrepared(): Boolean {
        val url = mMedia?.url ?: return false
        return PrePrepareExecutor.getInstance().isPrepared(url)
    }

    private fun showFirstFrame() {
        // The wait is cleared first so a pending listener or the timeout cannot show the first
        // frame a second time.
        clearFirstFrameLayoutWait("showFirstFrame")
        glVideoPlayer.playerViewIfNeed.alpha = 1f
        ivCover.visibility = View.GONE
        onFirstFrameShown()
        logPlayerEvent(
            "FIRST_FRAME show: measured=${glVideoPlayer.measuredWidth}x${glVideoPlayer.measuredHeight}, alpha=${glVideoPlayer.playerViewIfNeed.alpha}"
        )
    }

    /**
     * The active bounds and their listener are dropped together, so no later layout change
     * reapplies stale bounds.
     */
    private fun clearActiveSevenSplitBounds() {
        activeSevenSplitBounds = null
        contentFrame.removeOnLayoutChangeListener(activeSevenSplitLayoutChangeListener)
    }

    /**
     * In portrait this does nothing. Any pending hide is removed first so an earlier timer cannot
     * cut this display short. The pause icon hides itself after 1s, while the play icon stays
     * until something else hides it.
     */
    private fun showLandscapeCenterStatus(isPlaying: Boolean) {
        if (isPortraitMode()) {
            return
        }
        ivLandscapeCenterStatus.removeCallbacks(mHideLandscapeCenterStatusRunnable)
        mCenterStatusTargetPlaying = isPlaying
        ivLandscapeCenterStatus.setImageResource(
            if (isPlaying) R.drawable.ic_landscape_center_pause else R.drawable.ic_landscape_center_play
        )
        ivLandscapeCenterStatus.visibility = View.VISIBLE
        if (isPlaying) {
            ivLandscapeCenterStatus.postDelayed(mHideLandscapeCenterStatusRunnable, 1000L)
        }
    }

    /**
     * Bumping the version marks any earlier wait as stale and moves it off 0. The listener and the
     * posted timeout are both removed, so neither can call showFirstFrame again.
     */
    private fun clearFirstFrameLayoutWait(reason: String) {
        firstFrameLayoutWaitVersion++
        firstFrameLayoutListener?.let {
            glVideoPlayer.removeOnLayoutChangeListener(it)
            logPlayerEvent("FIRST_FRAME clear layout wait: reason=$reason")
        }
        firstFrameLayoutListener = null
        mHandler.removeCallbacks(firstFrameLayoutTimeoutRunnable)
    }

    private fun showLoadingStatus() {
        ImageLoader.with(this).asGif().dontAnimate().placeholder(R.drawable.bg_transparent)
            .load(R.raw.gif_video_loading).into(ivVideoLoadingStatus)
        ivVideoLoadingStatus.visibility = View.VISIBLE
        tvVideoLoadingTip.visibility = View.VISIBLE
    }

    /**
     * The listener is removed from both this view and contentFrame because it may have been added
     * to either.
     */
    private fun clearPendingSevenSplit() {
        pendingSevenSplitBounds = null
        pendingSevenSplitAnimate = false
        removeOnLayoutChangeListener(sevenSplitLayoutChangeListener)
        contentFrame.removeOnLayoutChangeListener(sevenSplitLayoutChangeListener)
    }

    /**
     * The network-error icon uses 110dp and has no click action, unlike the 60dp retry icon in
     * showPlayError. Only the "去设置" part of the tip is clickable.
     */
    private fun showNetworkError() {
        mIsNetworkError = true
        val errorStatusView = ivVideoErrorStatus
        val size = DisplayUtil.dp2px(mContext, 110f)
        val layoutParams = errorStatusView.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        errorStatusView.setImageResource(R.drawable.ic_video_network_error)
        errorStatusView.setOnClickListener(null)
        errorStatusView.visibility = View.VISIBLE
        tvVideoErrorTip.apply {
            val tipText = "无网络连接，去设置"
            val spannable = SpannableString(tipText)
            val start = tipText.indexOf("去设置")
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewClickTracker.trackViewOnClick(widget)
                    // The flag is set before startActivity, so it stays true even when the launch
                    // throws and the toast is shown.
                    mJumpNetSetting = true
                    try {
                        mContext.startActivity(Intent("android.settings.WIRELESS_SETTINGS"))
                    } catch (e: Exception) {
                        ToastUtil.show(this@apply.context, "跳转失败")
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ColorResolver.getColor(this@apply.context, R.color.gl_color_text_FA4A4A)
                    ds.isUnderlineText = true
                }
            }, start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannable
            setOnClickListener(null)
            // Span clicks are dispatched by the LinkMovement touch listener, since no movement
            // method is set on the TextView.
            setOnTouchListener(LinkMovement.getInstance())
            visibility = View.VISIBLE
        }
    }

    /**
     * Same version pattern as the first-frame wait. The bump invalidates older waits, and the
     * posted start runnable is removed from mHandler so it cannot fire later.
     */
    private fun clearPendingStartLayoutWait(reason: String) {
        pendingStartLayoutWaitVersion++
        pendingStartLayoutListener?.let {
            glVideoPlayer.removeOnLayoutChangeListener(it)
            Logger.i(
                TAG,
                "startVideo clear layout wait: reason=$reason, version=$pendingStartLayoutWaitVersion"
            )
        }
        pendingStartLayoutListener = null
        pendingStartVideoRunnable?.let {
            mHandler.removeCallbacks(it)
        }
        pendingStartVideoRunnable = null
    }

    /**
     * The icon's click retries playback. The tip's click listener is cleared so only the icon
     * reacts.
     */
    private fun showPlayError() {
        val errorStatusView = ivVideoErrorStatus
        val size = DisplayUtil.dp2px(mContext, 60f)
        val layoutParams = errorStatusView.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        errorStatusView.setImageResource(R.drawable.ic_middle_replay_3)
        errorStatusView.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            retryPlay()
        }
        errorStatusView.visibility = View.VISIBLE
        val errorTip = tvVideoErrorTip
        errorTip.text = ContextProvider.globalContext
            .getString(R.string.main_media_pager_fragment_video_loading_failed__please_try_again)
        errorTip.setOnClickListener(null)
        errorTip.visibility = View.VISIBLE
    }

    companion object {
        private const val AUTO_REPLAY_NEAR_END_THRESHOLD_MS = 2_000L
        private const val DEFAULT_FILING_NUMBER_THRESHOLD = 3_000L
        private const val DEFINITION_SWITCH_TIMEOUT_MS = 30_000L
        private const val FILING_NUMBER_FONT = "SimSong_test.ttf"
        private const val FIRST_FRAME_LAYOUT_WAIT_TIMEOUT_MS = 1_000L
        private const val FULLSCREEN_LONG_PRESS_SPEED = 2.0F
        const val MIN_SCALE_RATIO_DEFAULT = 0.5F
        const val MIN_SCALE_RATIO_FILL_WIDTH = 1.0F
        const val MIN_SCALE_RATIO_SEVEN_SPLIT = 0.3F
        private const val POSITION_RESTORE_TOLERANCE_MS = 1_000L
        private const val SPEED_HIGHLIGHT_COLOR = -374198
        private const val SPEED_LOCK_TOAST_DURATION_MS = 1_000L
        private const val START_VIDEO_LAYOUT_WAIT_TIMEOUT_MS = 1_000L
        private const val TAG = "VideoContainerLayout"
        /**
         * Matches a number with optional decimals followed by lowercase "x" or "倍速", e.g. "1.5x"
         * or "2倍速".
         */
        private val SPEED_HIGHLIGHT_REGEX = Regex("\\d+(\\.\\d+)?(x|倍速)")
    }
}
