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
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.resume.ResumeRecord
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.util.LinkMovement
import com.netease.gl.servicecc.model.CCVideoInfo
import com.netease.gl.servicefeed.feed.model.Media
import eightbitlab.com.blurview.BlurTarget
import com.netease.gl.compfeed.exoplayer.core.stall.VideoStallDetector
import android.graphics.Rect
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoSpeedConfig
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import androidx.media3.common.C
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.verticalList.helper.PlaybackSpeedHelper
import com.netease.gl.glbase.util.network.NetworkUtil
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.widget.LinearLayout
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.glbase.util.JsonUtil
import java.lang.ref.WeakReference
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.widget.FrameLayout
import com.netease.gl.compfeed.exoplayer.GlPlayerView
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoDisplayResize
import com.netease.gl.compfeed.exoplayer.verticalList.helper.VideoStreamSvgaHelper
import kotlin.math.min
import com.netease.gl.compfeed.exoplayer.core.stall.VideoStallRules
import android.graphics.Color
import android.view.LayoutInflater
import com.netease.gl.compfeed.exoplayer.FloatVideoManager
import com.netease.gl.compfeed.exoplayer.cache.CacheKeys
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.compfeed.exoplayer.event.PlaybackProgressEvent
import java.util.UUID
import kotlin.math.max
import com.netease.gl.compfeed.exoplayer.definition.DefinitionCallback
import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem
import android.content.res.Configuration
import android.graphics.Outline
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.netease.gl.compfeed.exoplayer.core.PlayerPriority
import com.netease.gl.glbase.ui.widget.StatusBarView
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.VideoSize
import com.netease.gl.compfeed.exoplayer.core.guesture.FullScreenLongPressListener
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerBroadSideLongPressListener
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGestureListener
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPlaybackSpeedGuideView
import com.netease.gl.compfeed.videomute.VideoMuteController
import com.netease.gl.glbase.log.page.core.PageLogUtil
import kotlin.Triple
import com.netease.gl.compfeed.feed.event.MediaEvent
import com.netease.gl.compfeed.exoplayer.core.guesture.GestureStatusListener
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.event.VideoExposeEvent
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ProcessListener
import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus
import com.netease.gl.compfeed.exoplayer.core.stall.VideoStallEvent

/**
 * 视频容器
 */
@OptIn(UnstableApi::class)
class VideoContainerLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlurTarget(mContext, attrs, defStyleAttr) {
    /**
     * Status overlay group; the split-screen code moves it with the same vertical shift as the
     * scaled content frame, minus half of the height the frame loses, so the overlay stays over
     * the shrunken picture.
     */
    private val llVideoStatus by lazy {
        rootView.findViewById<ViewGroup>(R.id.ll_video_loading)
    }
    /**
     * Play animation shown when playback starts by user action; its drawable is set or cleared by
     * updateSvgaDrawables, and with no drawable playSvgaStart shows nothing.
     */
    private val svgaStart by lazy {
        rootView.findViewById<SVGAImageView>(R.id.svga_start)
    }
    /**
     * Pause animation; when it ends, is cancelled, or has no drawable, the static status icon is
     * shown instead.
     */
    private val svgaStop by lazy {
        rootView.findViewById<SVGAImageView>(R.id.svga_stop)
    }
    /**
     * The single animator of an animated split transition; a new transition or
     * cancelSevenSplitAnimator cancels it, and it nulls itself when it ends.
     */
    private var sevenSplitAnimator: ValueAnimator? = null
    /**
     * Timeout half of startVideo's layout wait: it starts the video after a second if no layout
     * listener got there first.
     */
    private var pendingStartVideoRunnable: Runnable? = null
    /**
     * Generation counter for the start layout wait. clearPendingStartLayoutWait bumps it, so a
     * listener or runnable that captured an older value does nothing; for example a runnable armed
     * at 4 sees 5 after a new start and returns without starting.
     */
    private var pendingStartLayoutWaitVersion = 0
    /**
     * Layout half of the start wait, registered on the receiver view; it starts the video as soon
     * as the receiver has a measured size.
     */
    private var pendingStartLayoutListener: View.OnLayoutChangeListener? = null
    private val ivVideoStatus by lazy {
        rootView.findViewById<ImageView>(R.id.iv_video_status)
    }
    /**
     * Generation counter for the first-frame layout wait, bumped by clearFirstFrameLayoutWait so a
     * stale posted block can tell it is outdated.
     */
    private var firstFrameLayoutWaitVersion = 0
    /**
     * Listener that reveals the first frame once the receiver lays out with a positive size while
     * the page is visible.
     */
    private var firstFrameLayoutListener: View.OnLayoutChangeListener? = null
    /**
     * Full-size loading view added by showFirstFrameLoading; null when none is shown, so adding it
     * twice does nothing and removal can run at any time.
     */
    private var firstFrameLoadingView: View? = null

    private val ivLandscapeCenterStatus by lazy {
        rootView.findViewById<ImageView>(R.id.iv_landscape_center_status)
    }
    /**
     * True while the landscape center icon shows the pause glyph after a resume; onPlayerPlaying
     * keeps the icon only in that case so its timed hide can run.
     */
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
    /**
     * Cover url delivered by the CC video info observer; loadFallbackCover prefers it over the
     * media's own cover.
     */
    private var coverOriginal: String? = null
    /**
     * Logical badge state: true while the position is below the threshold. The view itself may
     * still be invisible until updateIdentificationLayout finds a visible content rect.
     */
    private var isIdentificationShowing = false
    /**
     * Set while a half-height popup is open; in portrait it keeps the badge hidden and stops the
     * layout listeners from showing it again.
     */
    private var isIdentificationSuppressedByHalfPopup = false
    private var identificationLayoutListener: View.OnLayoutChangeListener? = null

    // 视频已播放位置
    private var mCurrentMediaPosition: Long = 0

    /**
     * True once a start has completed for this page or play found a loaded video; detachPlayer
     * only stops or releases the player when this or mIsNeedRelease is set, then clears it.
     */
    private var mIsAttachedPlayer: Boolean = false

    /**
     * Last position from the progress listener, or the value given to setResumePosition;
     * onRestartSync restores the larger of it and mCurrentMediaPosition.
     */
    private var lastPlayedPosition: Long = 0
    /**
     * Elapsed-realtime stamp of the first visible playback, 0 while unset; sent with every
     * position report and cleared by resetPlayingStartTime.
     */
    private var playingStartTimeForHistory: Long = 0
    internal var mMedia: Media? = null
    private var mVideoInfo: VideoInfo? = null
    private var mVideoCache: VideoCache? = null
    private var mVideoPlayer: GLVideoPlayer? = null
    /**
     * Last status code delivered to MediaStatusListener; onSingleTap reads it to offer a retry.
     */
    private var videoStatus: Int = 0
    /**
     * Set by play; when true and not in the fullscreen activity, the next playing status runs the
     * start animation instead of just hiding the icon.
     */
    private var mIsStartByUser = false
    /**
     * True after a user pause; the paused state then shows the play icon and stop animation. The
     * playing status and resumeVideo clear it, and onRestartSync does not resume while it is set.
     */
    private var mIsPauseByUser = false
    private var mMute = false
    /**
     * Set when auto play could not act because the drawer was open or another page owned the
     * player; onRestartSync then runs the start runnable. Detach, definition switches and restart
     * clear it.
     */
    private var mPendingAutoPlay = false
    /**
     * Set when the url observer or a definition switch started playback; detachPlayer then handles
     * the player even if it was not marked attached, and a release clears it.
     */
    private var mIsNeedRelease: Boolean = false
    private var mIsNetworkError: Boolean = false //是否是无网络状态（有网络的网络异常不算）
    private var mFragment: MediaPagerFragment? = null
    private var mMediaPagerViewModel: MediaPagerViewModel? = null
    private var onAudioStateChanged: Runnable? = null
    /**
     * Non-null while a definition switch waits for its result; start, play, preload, auto-play
     * checks, the url observer, the start runnable and cover clicks all return early while it is
     * set.
     */
    private var pendingDefinitionSwitch: PendingDefinitionSwitch? = null
    /**
     * Mirror view found in the parent, kept once found; see getGlMirrorView.
     */
    private var glMirrorViewRef: VideoGlMirrorView? = null
    /**
     * Filing number text; the badge shows when this is non-empty or the content is AI.
     */
    private var filingNumberText: String? = null


    private val llIdentification by lazy {
        rootView.findViewById<View>(R.id.ll_identification)
    }
    private val ivAiIcon by lazy {
        rootView.findViewById<ImageView>(R.id.iv_drama_ai_icon)
    }
    private val tvFilingNumber by lazy {
        rootView.findViewById<TextView>(R.id.tv_filing_number)
    }

    /**
     * Resume record handed in by the caller and returned as is; resetForBind clears it.
     */
    private var sessionToken: ResumeRecord? = null

    private var isFullscreenActivityMode = false


    /**
     * Speed pushed to the fragment at the end of bindPagerItem; stays 1.0 unless the bind passes
     * another speed.
     */
    private var prePlaybackSpeed = 1.0f
    private var mHidePlayBtn = false


    // 无网络设置跳转标识
    private var mJumpNetSetting: Boolean = false

    /**
     * Guards tryPreload so it runs play(false) at most once per bound item; resetForBind clears
     * it.
     */
    private var mHasTryPreload: Boolean = false


    /**
     * All delayed work goes through this main-thread handler, so release can drop every pending
     * callback with one removeCallbacksAndMessages(null).
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * When true, the next url-observer start marks the cache as not continuing the same stream,
     * and the observer clears the flag after that start. bindPagerItem sets it for a restored
     * position without a preferred player, and setInitialPosition sets it when it could not seek
     * directly.
     */
    private var mSeekToStartOnPlay: Boolean = false

    /**
     * Player id handed to VideoCache.Builder when a new cache is built.
     */
    private var prePlayerId: String? = null
    /**
     * Url from setPreferredPlayer; initContinuePlay uses it ahead of the VideoInfo url.
     */
    private var prePlayUrl: String? = null


    /**
     * Retry hook for a deferred split, attached to both this view and the content frame. It
     * ignores layouts where the size and top-left corner did not change, so a pass that repeats
     * the old bounds does not re-run the pending work.
     */
    private val sevenSplitLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop && left == oldLeft && top == oldTop) {
            return@OnLayoutChangeListener
        }
        applyPendingSevenSplit()
    }


    /**
     * Bounds waiting for a valid layout, together with their animate flag; cleared once applied or
     * cancelled.
     */
    private var pendingSevenSplitBounds: SevenSplitBounds? = null
    private var pendingSevenSplitAnimate = false
    /**
     * Bounds currently applied; a layout change of the content frame re-applies them without
     * animation.
     */
    private var activeSevenSplitBounds: SevenSplitBounds? = null
    /**
     * Tells resetSevenSplitTransform whether scale, translation and clip were changed and need
     * resetting.
     */
    private var sevenSplitTransformApplied = false

    // 可见区域有剩余空间时让内容底部对齐，否则居中
    private fun computeCenteredOffset(
        visibleTop: Int,
        visibleBottom: Int,
        scale: Float,
        frameTop: Int,
        frameHeight: Int,
    ): Float {
        // Example with visibleTop 0, visibleBottom 1000 and frameHeight 1600 at frameTop 0: at
        // scale 0.5 the scaled height is 800, freeSpace is 100 and the full 200 px of slack is
        // added, so the content bottom meets the visible bottom. At scale 0.8 the height is 1280,
        // freeSpace is -140 and the content overflows by 140 px at each edge. The result is a
        // translationY for a frame pivoted at its top.
        val containerHeight = (visibleBottom - visibleTop).coerceAtLeast(1)
        val scaledHeight = frameHeight * scale
        val freeSpace = (containerHeight - scaledHeight) / 2f
        val delta = if (freeSpace > 0f) freeSpace * 2f else freeSpace
        return visibleTop - frameTop + delta
    }

    /**
     * True while the callback reports its drawer showing; auto play is then deferred and
     * detachPlayer releases the player instead of stopping it.
     */
    private fun isCallbackIntercepting(): Boolean {
        return mCallback?.isDrawerShowing() == true
    }

    /**
     * Pending and active split state is always dropped; the view properties are only reset when a
     * transform was applied. The pivot goes back to the top centre, matching what the split code
     * uses.
     */
    private fun resetSevenSplitTransform() {
        cancelSevenSplitAnimator()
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
     * The split math divides by the frame size and uses the container height, so both views need
     * non-zero sizes.
     */
    private fun hasValidLayoutSize(): Boolean {
        return width > 0 && height > 0 && contentFrame.width > 0 && contentFrame.height > 0
    }

    /**
     * Hands the retry to the callback unless a definition switch is pending.
     */
    private fun checkAutoPlay(runnable: Runnable) {
        if (hasPendingDefinitionSwitch()) {
            Logger.i(TAG, "skip checkAutoPlay during definition switch: feedId=$feedId")
            return
        }
        mCallback?.onRetryRequested(runnable)
    }

    /**
     * Any missing link, whether no fragment, a parent that is not AbsVideoStreamFragment, or no
     * current pager, counts as current, so only a confirmed other page makes this false.
     */
    private fun isCurrentPagerFragment(): Boolean {
        val mFragment = this.mFragment ?: return true
        val fragment = mFragment.parentFragment as? AbsVideoStreamFragment ?: return true
        val currentFragment = fragment.getCurrentMediaPager() ?: return true
        return currentFragment === mFragment
    }

    /**
     * Called on every progress tick, on seeks, on replay with 0, when the badge data arrives and
     * when a half popup closes. It flips the state once on each crossing of the threshold: with a
     * 3000 ms threshold, 1200 ms shows the badge and 3000 ms hides it, and further ticks on the
     * same side do nothing.
     */
    private fun updateDramaIdentification(currentPosition: Long) {
        if (!shouldShowFilingNumber()) {
            return
        }
        // The popup suppression only counts in portrait; in landscape the badge follows the
        // threshold as usual.
        if (isIdentificationSuppressedByHalfPopup && isPortraitMode()) {
            if (isIdentificationShowing || llIdentification.visibility != View.GONE) {
                hideIdentification()
            }
            return
        }
        val threshold = getDramaRecordThreshold()
        if (currentPosition < threshold) {
            if (!isIdentificationShowing) {
                // INVISIBLE first so the view keeps its size while updateIdentificationLayout
                // places it; that method makes it VISIBLE, and leaves it invisible if no visible
                // content rect exists.
                llIdentification.visibility = View.INVISIBLE
                isIdentificationShowing = true
                updateIdentificationLayout()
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
     * True when PrePrepareExecutor already prepared this media url; false with no media or no url.
     */
    private fun isMediaPrePrepared(): Boolean {
        val url = mMedia?.url ?: return false
        return PrePrepareExecutor.getInstance().isPrepared(url)
    }

    /**
     * The player view stays at alpha 0 from bind until here. Pending first-frame waits are cleared
     * first so the layout listener and the timeout cannot call this again.
     */
    private fun showFirstFrame() {
        clearFirstFrameLayoutWait("showFirstFrame")
        glVideoPlayer.playerViewIfNeed.alpha = 1f
        ivCover.visibility = View.GONE
        removeFirstFrameLoading()
        logPlayerEvent(
            "FIRST_FRAME show: measured=${glVideoPlayer.measuredWidth}x${glVideoPlayer.measuredHeight}, alpha=${glVideoPlayer.playerViewIfNeed.alpha}"
        )
    }

    private fun clearActiveSevenSplitBounds() {
        activeSevenSplitBounds = null
        contentFrame.removeOnLayoutChangeListener(activeSevenSplitLayoutChangeListener)
    }

    /**
     * Landscape only. A resume shows the pause glyph and hides it after 1000 ms; a pause shows the
     * play glyph and keeps it. Any earlier timed hide is cancelled first.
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
     * Bumps the generation, unregisters the listener and drops the timeout; with nothing pending
     * it only bumps the counter, and the log appears only when a listener existed.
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

    /**
     * Loads the loading gif into the status image with a transparent placeholder and shows it
     * together with its tip.
     */
    private fun showLoadingStatus() {
        ImageLoader.with(this).asGif().dontAnimate().placeholder(R.drawable.bg_transparent)
            .load(R.raw.gif_video_loading).into(ivVideoLoadingStatus)
        ivVideoLoadingStatus.visibility = View.VISIBLE
        tvVideoLoadingTip.visibility = View.VISIBLE
    }

    /**
     * scheduleSevenSplit registers the listener on both views, so both are unregistered here.
     */
    private fun clearPendingSevenSplit() {
        pendingSevenSplitBounds = null
        pendingSevenSplitAnimate = false
        removeOnLayoutChangeListener(sevenSplitLayoutChangeListener)
        contentFrame.removeOnLayoutChangeListener(sevenSplitLayoutChangeListener)
    }

    /**
     * Shown when the error status arrives without connectivity. It sets mIsNetworkError, which
     * retryOnNetworkError needs, and uses the larger 110 dp icon with no click action; the tip's
     * link opens wireless settings and sets mJumpNetSetting so onRestartSync re-checks the network
     * on return.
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
            // The span runs for 3 characters from the start of the settings phrase, which is that
            // phrase's length.
            val start = tipText.indexOf("去设置")
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ViewClickTracker.trackViewOnClick(widget)
                    mJumpNetSetting = true
                    try {
                        // Any exception from starting the settings screen is turned into a failure
                        // toast.
                        mContext.startActivity(Intent("android.settings.WIRELESS_SETTINGS"))
                    } catch (e: Exception) {
                        ToastUtil.show(this@apply.context, "跳转失败")
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = SkinUtils.getColor(this@apply.context, R.color.gl_color_text_FA4A4A)
                    ds.isUnderlineText = true
                }
            }, start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannable
            setOnClickListener(null)
            // Touches go through LinkMovement so the span can see them; the plain click listener
            // is removed.
            setOnTouchListener(LinkMovement.getInstance())
            visibility = View.VISIBLE
        }
    }

    /**
     * Bumps the generation so a captured listener or runnable becomes stale, then unregisters and
     * unposts both.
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
     * Shown for an error status while connected: a 60 dp replay icon whose tap sets the network
     * flag and calls retryOnNetworkError, which only re-prepares while that flag is true, plus the
     * failure tip.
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
            mIsNetworkError = true
            retryOnNetworkError()
        }
        errorStatusView.visibility = View.VISIBLE
        val errorTip = tvVideoErrorTip
        errorTip.text = ContextProvider.globalContext
            .getString(R.string.main_media_pager_fragment_video_loading_failed__please_try_again)
        errorTip.setOnClickListener(null)
        errorTip.visibility = View.VISIBLE
    }

    /**
     * Named limits and the speed-highlight pattern; the tag is the log tag for this class.
     */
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
    
        /**
         * Matches a decimal number followed by x or by the escaped two-character suffix;
         * highlightSpeed colours the first match.
         */
        private val SPEED_HIGHLIGHT_REGEX = Regex("\\d+(\\.\\d+)?(x|\u500d\u901f)")
    
    
        private const val TAG: String = "VideoContainerLayout"
    
    }

    /**
     * Set by bindPagerItem and cleared by release; every call goes through ?. so events after
     * release are dropped.
     */
    private var mCallback: StateCallback? = null


    private val llDramaIdentification: View by lazy { rootView.findViewById(R.id.ll_drama_identification) }

    /**
     * The frame that the split and half-screen code scales and translates; setVideoAspectRatio
     * sets its aspect ratio.
     */
    private val contentFrame: AspectRatioFrameLayout by lazy { rootView.findViewById(R.id.exo_content_frame) }


    /**
     * Notice shown by showMediaDeleted for a blocked medium.
     */
    private val mediaDeleted: View by lazy { rootView.findViewById(R.id.media_deleted) }


    /**
     * Colours the speed text of the toast before the callback shows it.
     */
    private fun dispatchToast(data: VideoSpeedConfig.VideoSpeedToastData, autoDismiss: Boolean) {
        mCallback?.showVideoToast(highlightSpeed(data.message), data.drawableStart, autoDismiss)
    }

    /**
     * Stops both animations and drops their drawables; used when the page is not visible.
     */
    private fun releaseSvga() {
        stopSvgaAnimations()
        svgaStart.setImageDrawable(null)
        svgaStop.setImageDrawable(null)
    }

    /**
     * Linear interpolation; lerp(1f, 0.5f, 0.4f) gives 0.8.
     */
    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        return start + (end - start) * fraction
    }

    /**
     * The static icon is hidden first. With a drawable the animation plays and hides itself when
     * it finishes or is cancelled; without one nothing is shown.
     */
    private fun playSvgaStart() {
        if (svgaStart.isAnimating) {
            svgaStart.stopAnimation()
        }
        ivVideoStatus.visibility = View.INVISIBLE
        if (svgaStart.drawable != null) {
            svgaStart.visibility = View.VISIBLE
            svgaStart.setCallback(object : AbsSideBarView.SvgaCallbackAdapter() {
                override fun onCancel() {
                    svgaStart.visibility = View.GONE
                }

                override fun onFinished() {
                    svgaStart.visibility = View.GONE
                }
            })
            svgaStart.startAnimation()
        } else {
            svgaStart.visibility = View.GONE
        }
    }

    /**
     * Settles the pending switch: called with true on the first-frame status, with false on the
     * error status or the 30-second timeout. With no switch pending it returns at once.
     */
    private fun onDefinitionSwitchResult(success: Boolean, message: String) {
        val pendingDefinitionSwitch = this.pendingDefinitionSwitch ?: return
        if (success) {
            // A success reported for another cache than the switch target is stale.
            if (mVideoPlayer?.getCurrentVideo() !== pendingDefinitionSwitch.targetCache) {
                Logger.i(
                    "VideoContainerLayout",
                    "ignore definition switch success for non-target cache: target=" + pendingDefinitionSwitch.target.label
                )
                return
            }
        }
        // Cleared before acting, and the timeout unposted, so a second result for the same switch
        // finds nothing and returns.
        this.pendingDefinitionSwitch = null
        mHandler.removeCallbacks(pendingDefinitionSwitch.timeoutRunnable)
        if (success) {
            Logger.i("VideoContainerLayout", "switchDefinition success: target=" + pendingDefinitionSwitch.target.label)
            // On success the target becomes the current info and cache and the receiver is rebound
            // to it; the target's stored speed is applied again.
            mVideoInfo = pendingDefinitionSwitch.targetInfo
            mVideoCache = pendingDefinitionSwitch.targetCache
            glVideoPlayer.setVideoCache(pendingDefinitionSwitch.targetCache)
            setPlaybackSpeed(pendingDefinitionSwitch.targetInfo.playbackSpeed)
            pendingDefinitionSwitch.callback.onSwitchSuccess(pendingDefinitionSwitch.target)
            return
        }
        // On failure the old info comes back; without an old cache nothing is restarted and only
        // the callback hears of it.
        pendingDefinitionSwitch.oldInfo?.let { mVideoInfo = it }
        val oldCache = pendingDefinitionSwitch.oldCache
        if (oldCache != null) {
            // Fall back to the previous cache at the position saved before switching.
            mVideoCache = oldCache
            oldCache.contentPosition = pendingDefinitionSwitch.oldPosition
            // The old cache restarts paused, muted when the user muted or the page is hidden, and
            // goes through startVideo so the layout wait still applies.
            oldCache.setPlayWhenReady(false)
            oldCache.isMute = mMute || !isHostFragmentVisible()
            startVideo(tryGetVideoPlayer(), oldCache, oldCache.videoUrl) {
                glVideoPlayer.setVideoCache(oldCache)
                mIsAttachedPlayer = true
            }
        }
        Logger.i(
            "VideoContainerLayout",
            "switchDefinition failed: target=" + pendingDefinitionSwitch.target.label + ", message=" + message
        )
        pendingDefinitionSwitch.callback.onSwitchFailed(pendingDefinitionSwitch.target, message)
    }

    /**
     * Rounded interpolation; lerpInt(0, 300, 0.5f) gives 150.
     */
    private fun lerpInt(start: Int, end: Int, fraction: Float): Int {
        return (start + (end - start) * fraction).roundToInt()
    }

    /**
     * Unlike the start animation, this one brings the static icon back when it ends or is
     * cancelled, or at once when there is no drawable.
     */
    private fun playSvgaStop() {
        if (svgaStop.isAnimating) {
            svgaStop.stopAnimation()
        }
        if (svgaStop.drawable != null) {
            svgaStop.visibility = View.VISIBLE
            svgaStop.setCallback(object : AbsSideBarView.SvgaCallbackAdapter() {
                override fun onCancel() {
                    svgaStop.visibility = View.GONE
                    ivVideoStatus.visibility = View.VISIBLE
                }

                override fun onFinished() {
                    svgaStop.visibility = View.GONE
                    ivVideoStatus.visibility = View.VISIBLE
                }
            })
            svgaStop.startAnimation()
        } else {
            svgaStop.visibility = View.GONE
            ivVideoStatus.visibility = View.VISIBLE
        }
    }

    /** A blocked medium shows the deleted notice; any other state clears it. */
    private fun refreshPlayerState() {
        if (mMedia?.mediumBlock == true) {
            showMediaDeleted()
        } else {
            mediaDeleted.visibility = View.GONE
        }
    }

    /**
     * Shows the notice and clears every other overlay: animations, status icon, loading, error and
     * the loading bar.
     */
    private fun showMediaDeleted() {
        mediaDeleted.visibility = View.VISIBLE
        stopSvgaAnimations()
        ivVideoStatus.visibility = View.INVISIBLE
        hideLoadingStatus()
        hideErrorStatus()
        setLoadingBarVisibility(View.GONE)
    }

    /**
     * Copies every field of the current info except url and position, which come from the target.
     * Example: switching at 42000 ms keeps size, cover, duration, speed and playWhenReady, and
     * sets position 42000 with the new url.
     */
    private fun buildSwitchVideoInfo(currentInfo: VideoInfo, targetUrl: String, position: Long): VideoInfo {
        val info = VideoInfo()
        info.url = targetUrl
        info.width = currentInfo.width
        info.height = currentInfo.height
        info.cover = currentInfo.cover
        info.duration = currentInfo.duration
        info.position = position
        info.windowIndex = currentInfo.windowIndex
        info.playWhenReady = currentInfo.playWhenReady
        info.ccInfoUrl = currentInfo.ccInfoUrl
        info.mediaId = currentInfo.mediaId
        info.sampleMimeType = currentInfo.sampleMimeType
        info.playbackSpeed = currentInfo.playbackSpeed
        return info
    }

    /**
     * Skipped when the url is pre-prepared. Loads in the fragment's lifecycle scope, preferring
     * the CC cover and falling back to the media cover; with neither set the cover image is left
     * as it is.
     */
    private fun loadFallbackCover(media: Media) {
        if (isMediaPrePrepared()) {
            return
        }
        mFragment?.lifecycleScope?.launch {
            if (!TextUtils.isEmpty(coverOriginal)) {
                ImageLoader.with(this@VideoContainerLayout).request().load(coverOriginal).into(ivCover)
                logTrace(
                    "\u52a0\u8f7d\u7b2c" + feedEntity?.columnInfo?.columnShowIndex +
                        "\u96c6\u5c01\u9762: CCVideoInfo.coverOriginal"
                )
            } else if (!TextUtils.isEmpty(media.cover)) {
                ImageLoader.with(this@VideoContainerLayout).request().load(media.cover).into(ivCover)
                logTrace(
                    "\u52a0\u8f7d\u7b2c" + feedEntity?.columnInfo?.columnShowIndex +
                        "\u96c6\u5c01\u9762: feed.media.cover"
                )
            }
        }
    }

    /**
     * Shows the loading state unless already playing, then asks the view model to start; returns
     * at once while a switch is pending.
     */
    private fun start() {
        if (hasPendingDefinitionSwitch()) {
            Logger.i("VideoContainerLayout", "skip start during definition switch: feedId=$feedId")
            return
        }
        logTime("start() start")
        if (!isPlayingVideo()) {
            onPlayerLoading()
        }
        mMediaPagerViewModel?.startPlayer2()
        logTime("start() end")
    }

    /**
     * Null at full progress means no clip. Otherwise the top moves from localVideoTop towards 0 as
     * progress rises, and the bottom is the panel top held between top+1 and the height. Example:
     * localVideoTop 400, progress 0.25, panel top 1200 and height 2000 give Rect(0, 300, width,
     * 1200).
     */
    private fun computeClipRect(progress: Float, localVideoTop: Int, localPanelTop: Int): Rect? {
        if (progress >= 1.0f) {
            return null
        }
        // Capping the top at height-1 keeps room for the bottom's lower bound of top+1.
        val top = (localVideoTop * (1.0f - progress)).roundToInt().coerceIn(0, height - 1)
        return Rect(0, top, width, localPanelTop.coerceIn(top + 1, height))
    }

    private fun logTime(msg: String) {
        mFragment?.logTime(msg)
    }

    private fun logPlayerEvent(msg: String) {
        Logger.i(TAG, "${hashCode()} $msg")
    }

    private fun logTrace(msg: String) {
        Logger.i(TAG, msg)
    }

    /**
     * Single start path for the url observer, definition switches and their rollback. Any earlier
     * layout wait is cancelled first, and a null player ends the call without running onStarted.
     * onStarted runs only after the player was handed the cache, immediately or after the wait.
     */
    private fun startVideo(videoPlayer: GLVideoPlayer?, videoCache: VideoCache, url: String, onStarted: () -> Unit) {
        clearPendingStartLayoutWait("newStart")
        if (videoPlayer == null) {
            Logger.i("VideoContainerLayout", "startVideo layout guard skip: player=null, feedId=$feedId, url=$url")
            return
        }

        fun execute(reason: String) {
            clearPendingStartLayoutWait(reason)
            // A non-current page may still start when its cache is muted, but never with sound.
            if (!isCurrentPagerFragment() && !videoCache.isMute) {
                Logger.i(
                    "VideoContainerLayout",
                    "startVideo skipped(non-current page): reason=$reason, feedId=$feedId, visible=${isHostFragmentVisible()}, url=$url"
                )
                return
            }
            Logger.i(
                "VideoContainerLayout",
                "startVideo execute: reason=$reason, feedId=$feedId, visible=${isHostFragmentVisible()}" +
                    ", measured=${glVideoPlayer.measuredWidth}x${glVideoPlayer.measuredHeight}" +
                    ", owner=${videoPlayer.getOwnerHashcode()}, url=$url"
            )
            videoPlayer.startVideo(videoCache)
            onStarted()
        }

        // A visible player without a measured size starts on its next layout, or after a timeout.
        if (isHostFragmentVisible() && !isPlayerMeasured()) {
            // The version captured here turns the timeout and the listener into no-ops once
            // another start, a detach or a clear bumps the counter.
            val version = pendingStartLayoutWaitVersion
            pendingStartVideoRunnable = Runnable {
                if (version == pendingStartLayoutWaitVersion) {
                    execute("timeout")
                }
            }
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (version == pendingStartLayoutWaitVersion && isPlayerMeasured()) {
                    execute("layout")
                }
            }
            pendingStartLayoutListener = listener
            glVideoPlayer.addOnLayoutChangeListener(listener)
            // Forces every ancestor to re-measure so a layout pass actually reaches the receiver;
            // the timeout then starts playback even if the receiver is still unmeasured.
            forceRelayoutFromRoot("startVideoWait")
            mHandler.postDelayed(pendingStartVideoRunnable!!, 1000L)
            return
        }
        execute("immediate")
    }

    /**
     * Sends the play id and current info to the callback after the first frame.
     */
    private fun notifyPlayInfo() {
        mCallback?.onPlayInfoSet(getPlayId(), getVideoInfo())
    }

    /**
     * Used when the first frame arrives while the page is visible but the receiver has no visible
     * height or no measured height. It waits for a layout with a positive size, with a one-second
     * timeout that re-arms itself; the posted block only logs if the wait is still current.
     */
    private fun waitFirstFrameLayout() {
        clearFirstFrameLayoutWait("restart")
        val version = firstFrameLayoutWaitVersion
        logTime(
            "FIRST_FRAME wait layout: measured=" + glVideoPlayer.measuredWidth + "x" +
                glVideoPlayer.measuredHeight + ", visible=" + isHostFragmentVisible() + ", version=" + version
        )
        forceRelayoutFromRoot("firstFrameWait")
        attachFirstFrameListener()
        mHandler.postDelayed(firstFrameLayoutTimeoutRunnable, FIRST_FRAME_LAYOUT_WAIT_TIMEOUT_MS)
        glVideoPlayer.post {
            if (version == firstFrameLayoutWaitVersion) {
                logTime(
                    "FIRST_FRAME layout posted: measured=" + glVideoPlayer.measuredWidth + "x" +
                        glVideoPlayer.measuredHeight + ", version=" + version
                )
            }
        }
    }

    private fun stopSvgaAnimations() {
        svgaStart.stopAnimation()
        svgaStop.stopAnimation()
    }


    /**
     * Also clears pending and active bounds, so no listener re-applies a split afterwards.
     */
    private fun cancelSevenSplitAnimator() {
        clearPendingSevenSplit()
        clearActiveSevenSplitBounds()
        sevenSplitAnimator?.cancel()
        sevenSplitAnimator = null
    }

    /**
     * Marks the receiver and every ancestor with forceLayout, stopping at the first parent that is
     * not a View, then requests layout on the topmost view so measurement runs down the whole
     * chain even where sizes look unchanged.
     */
    private fun forceRelayoutFromRoot(reason: String) {
        var view: View = glVideoPlayer
        while (true) {
            view.forceLayout()
            val parent = view.parent as? View ?: break
            view = parent
        }
        view.requestLayout()
        Logger.info(
            "VideoContainerLayout",
            "forceRelayoutFromRoot: reason=$reason, root=${view.javaClass.simpleName}, " +
                "playerMeasured=${glVideoPlayer.measuredWidth}x${glVideoPlayer.measuredHeight}, " +
                "feedId=${feedId}"
        )
    }

    /**
     * Removing before adding keeps at most one registration of the listener.
     */
    private fun setActiveSevenSplitBounds(bounds: SevenSplitBounds) {
        activeSevenSplitBounds = bounds
        contentFrame.removeOnLayoutChangeListener(activeSevenSplitLayoutChangeListener)
        contentFrame.addOnLayoutChangeListener(activeSevenSplitLayoutChangeListener)
    }

    /**
     * Auto play off: while playing, the icon is hidden with no click action; otherwise it shows
     * unless the bind hid it, and a tap hides it and resumes as a non-user start.
     */
    private fun handleAutoPlayManual() {
        if (context == null) {
            return
        }
        logPlayerEvent("handleAutoPlayManual: ${isPlayingVideo()}")
        if (isPlayingVideo()) {
            ivVideoStatus.visibility = View.INVISIBLE
            ivVideoStatus.setOnClickListener(null)
            return
        }
        if (mHidePlayBtn) {
            ivVideoStatus.visibility = View.INVISIBLE
        } else {
            ivVideoStatus.visibility = View.VISIBLE
        }
        ivVideoStatus.setOnClickListener { view ->
            ViewClickTracker.trackViewOnClick(view)
            ivVideoStatus.visibility = View.INVISIBLE
            resumeVideo(false)
        }
    }

    /**
     * Used for the error status outside a definition switch: clears loading, animations and cover,
     * then shows the replay error when connected or the network error when not.
     */
    private fun handleNetworkStatus() {
        mCallback?.setToastVisibility(View.GONE)
        stopSvgaAnimations()
        hideLoadingStatus()
        mCallback?.onCoverHidden()
        if (NetworkUtil.isNetworkConnected(mContext)) {
            showPlayError()
        } else {
            showNetworkError()
        }
    }

    // Seeks back to the start when the taken-over player had (almost) reached the end.
    private fun replayIfNearEnd() {
        val position = glVideoPlayer.getCurrentPosition()
        val duration = glVideoPlayer.getDuration()
        // Example with no preferred player and a 60000 ms duration: position 58500 gives 60500 >=
        // 60000, so it seeks to 0; position 57000 does not. An unset or zero duration never
        // replays.
        val shouldReplay = preferPlayerHashcode == -1 &&
            duration > 0L &&
            duration != C.TIME_UNSET &&
            position >= 0L &&
            position + 2000L >= duration
        // The skip flag is one-shot: it is cleared here whether or not a replay would have
        // happened.
        if (skipReplayOnNextAutoAttach) {
            skipReplayOnNextAutoAttach = false
        } else if (shouldReplay) {
            glVideoPlayer.seekTo(0L)
        }
    }

    /**
     * Finished-status handler on a change of status: marks the item finished, starts a new log id
     * and replays at once from the start via replay2.
     */
    private fun onPlaybackComplete() {
        hideErrorStatus()
        hideLoadingStatus()
        mCallback?.setToastVisibility(View.GONE)
        mCallback?.hideToast()
        mCallback?.onFinishedStateChanged(true)
        mVideoPlayer?.newCurrentIdForLog()
        replay2()
        stopSvgaAnimations()
        ivVideoStatus.visibility = View.INVISIBLE
    }

    /**
     * The badge shows for AI content or when a filing number exists.
     */
    private fun shouldShowFilingNumber(): Boolean {
        return isAiContent || !filingNumberText.isNullOrEmpty()
    }

    /**
     * Shows the loading bar, hides errors, and shows the gif only when this is not the first item
     * and the first frame has not appeared (player alpha not 1). The callback is told playback
     * paused.
     */
    private fun onPlayerLoading() {
        if (context == null) {
            return
        }
        logPlayerEvent("111 onPlayerLoading ")
        setLoadingBarVisibility(View.VISIBLE)
        hideErrorStatus()

        val fragment = mFragment?.parentFragment as? AbsVideoStreamFragment
        // 首个视频播放时不显示loading
        if (fragment?.getCurrentItem3() == 0 || glVideoPlayer.getPlayerViewIfNeed().alpha == 1f) {
            hideLoadingStatus()
        } else {
            showLoadingStatus()
        }

        mCallback?.onPlayPaused()
    }

    /**
     * Reuses the existing cache, so a second call ignores the url. A new cache does not loop, is
     * muted when the user muted or the page is hidden, starts at mCurrentMediaPosition and is kept
     * in mVideoCache.
     */
    private fun getOrCreateVideoCache(videoInfo: VideoInfo, url: String): VideoCache {
        return mVideoCache ?: run {
            videoInfo.url = url
            VideoCache.Builder()
                .loop(false)
                .mute(mMute || !isHostFragmentVisible())
                .playerId(prePlayerId)
                .build(videoInfo, glVideoPlayer.playerReceiver, getDefaultPlayerLogger())
                .also {
                    it.contentPosition = mCurrentMediaPosition
                    mVideoCache = it
                }
        }
    }

    /**
     * Runs only while the callback reports playing. A user pause outside the fullscreen activity
     * shows the play icon with the stop animation and a tap that notifies resume and posts
     * replay2; any other pause hides the icon.
     */
    private fun showPausedState() {
        if (mCallback?.isPlaying() == true) {
            hideErrorStatus()
            hideLoadingStatus()
            mCallback?.setToastVisibility(View.GONE)
            stopSvgaAnimations()
            if (mIsPauseByUser && !isFullscreenActivityMode) {
                ivVideoStatus.setImageResource(R.drawable.ic_middle_play_2)
                playSvgaStop()
                ivVideoStatus.setOnClickListener { view ->
                    ViewClickTracker.trackViewOnClick(view)
                    mCallback?.onPlayResumed()
                    post { replay2() }
                }
            } else {
                ivVideoStatus.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * A player is kept only while its owner hash equals this page's fragment hash; otherwise the
     * old listener is removed and the manager supplies an idle player or takes one over,
     * preferring preferPlayerHashcode, which is then reset to -1 so the preference is used once.
     * The returned player is claimed, bound to the fragment's lifecycle and given the listener.
     */
    private fun tryGetVideoPlayer(): GLVideoPlayer? {
        if (mVideoPlayer == null || mVideoPlayer?.getOwnerHashcode() != hashcode) {
            logPlayerEvent(" tryGetVideoPlayer: preferPlayerHashcode($preferPlayerHashcode) mVideoPlayer为空或被另一个页面用着 ${mVideoPlayer?.getOwnerHashcode()}")
            mVideoPlayer?.removeVideoListener(mVideoListener)
            mVideoPlayer = GLVideoPlayerManager.getIdleInstanceOrHijackOne(preferPlayerHashcode)
            preferPlayerHashcode = -1
        }
        mVideoPlayer?.let {
            logPlayerEvent("mVideoPlayer currentVideo position ${it.getDefaultVideoController().getContentPosition()}")
            val oldOwner = it.getOwnerHashcode()
            it.setOwnerHashcode(hashcode)
            it.bindLifecycleOwner(mFragment, lifeEvent)
            it.setVideoListener(mVideoListener)
            logPlayerEvent("mVideoPlayer(${it.hashCode()}) oldOwner($oldOwner), newOwner(${it.getOwnerHashcode()})")
        } ?: let {
            logPlayerEvent(" tryGetVideoPlayer: null ")
        }
        return mVideoPlayer
    }

    /**
     * Also clears mIsNetworkError, so afterwards retryOnNetworkError does nothing.
     */
    private fun hideErrorStatus() {
        mIsNetworkError = false
        ivVideoErrorStatus.visibility = View.GONE
        tvVideoErrorTip.visibility = View.GONE
    }

    /**
     * Clears the user-pause flag, plays the start animation for a user start outside the
     * fullscreen activity, and hides the landscape icon unless it is showing the post-resume pause
     * glyph.
     */
    private fun onPlayerPlaying() {
        mIsPauseByUser = false
        stopSvgaAnimations()
        if (!mCenterStatusTargetPlaying) {
            hideLandscapeCenterStatus()
        }
        if (mIsStartByUser && !isFullscreenActivityMode) {
            playSvgaStart()
        } else {
            ivVideoStatus.visibility = View.INVISIBLE
        }

        val playbackSpeed = getVideoInfo().playbackSpeed
        logPlayerEvent(
            "onPlayerPlaying: isColumnVideo=${hasColumnInfo()}, playbackSpeed=$playbackSpeed, " +
                    "columnPlaybackSpeed=${PlaybackSpeedHelper.getColumnPlaybackSpeed()}, feedId=${feedId}"
        )

        // After 500 ms the history start time is stamped if the page is visible and no stamp
        // exists yet; the first-frame status may already have stamped it.
        mHandler.postDelayed({
            logPlayerEvent("111 onPlayerPlaying: ${hashcode} isFragmentVisible() ${isHostFragmentVisible()} playingStartTimeForHistory $playingStartTimeForHistory")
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
        llIdentification.visibility = View.GONE
        isIdentificationShowing = false
    }

    private fun hideLandscapeCenterStatus() {
        ivLandscapeCenterStatus.removeCallbacks(mHideLandscapeCenterStatusRunnable)
        mCenterStatusTargetPlaying = false
        ivLandscapeCenterStatus.visibility = View.INVISIBLE
    }

    private fun hideLoadingStatus() {
        ivVideoLoadingStatus.visibility = View.GONE
        tvVideoLoadingTip.visibility = View.GONE
    }


    /**
     * Derived from the bound fragment on each read; hashcode is 0 without a fragment and serves as
     * the owner key for the shared player.
     */
    private val feedEntity get() = mFragment?.getCurrentItem2()

    private val feedId get() = mFragment?.getFeedId()
    private val hashcode get() = mFragment?.hashCode() ?: 0
    private val squareId get() = mFragment?.getSquareId()
    /**
     * The DefaultVideoReceiver view in the inflated layout, not the shared GLVideoPlayer, which is
     * mVideoPlayer.
     */
    private val glVideoPlayer: DefaultVideoReceiver by lazy { rootView.findViewById<DefaultVideoReceiver>(R.id.video_receiver) }
    /**
     * Created once and shared by every logger built here.
     */
    private val networkQualityRecorder by lazy {
        NetworkQualityRecorder.create(context)
    }

    /**
     * A new logger per cache, tagged with the current feed and square ids.
     */
    private fun getDefaultPlayerLogger(): DefaultPlayerLogger {
        return DefaultPlayerLogger.Builder().videoRecorder(networkQualityRecorder).build().apply {
            feedId = this@VideoContainerLayout.feedId
            setFeedSquareId(this@VideoContainerLayout.squareId)
        }
    }

    /**
     * Reports a stall event each time the detector's stall duration differs from the last reported
     * one, and reposts itself every sample period while the receiver plays; once playback stops it
     * stops rescheduling.
     */
    private val videoStallDurationRunnable: Runnable = object : Runnable {
        private var videoStallDuration = 0

        override fun run() {
            var stallDuration = videoStallDetector.stallDuration
            if (stallDuration != videoStallDuration) {
                videoStallDuration = videoStallDetector.stallDuration
                ComponentRegistry.tracker().trackEvent("video_stall", mapOf("state" to "start", "duration" to videoStallDuration))
            }
            if (glVideoPlayer.isPlaying) {
                mHandler.postDelayed(this, videoStallDetector.DATA_SAMPLE_TIME.toLong())
            }
        }
    }


    /**
     * 格式化播放信息：在速度数值（如2x、1.5倍速）上添加高亮字体颜色
     */
    private fun highlightSpeed(msg: String): CharSequence {
        return try {
            // Only the first match is coloured. Example: in '2.5x playback' the match covers
            // indices 0 to 3, so the span ends at 4. Any failure returns the plain text.
            val matchResult = SPEED_HIGHLIGHT_REGEX.find(msg) ?: return msg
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

    /**
     * Unposts the sampling runnable and stops the detector; used on the finished and error
     * statuses.
     */
    private fun stopStallDetection() {
        mHandler.removeCallbacks(videoStallDurationRunnable)
        videoStallDetector.stop()
    }

    /**
     * The mirror effect is off for pages with an app bar and for ad items.
     */
    private fun updateEffectEnabled() {
        val isOriginalPlayer = mFragment?.getVideoStreamRoot()?.hasAppBar() == true
        val isAdItem = mFragment?.getCurrentItem2()?.isAd == true
        (getGlMirrorView())?.setEffectEnabled(!isOriginalPlayer && !isAdItem)
    }

    /**
     * 0 when the filing text's layout params are not LinearLayout params.
     */
    private val filingNumberMarginStart: Int
        get() = (tvFilingNumber.layoutParams as? LinearLayout.LayoutParams)?.marginStart ?: 0


    // Looks the mirror view up in the parent once and caches it
    private fun getGlMirrorView(): VideoGlMirrorView? {
        glMirrorViewRef?.let { return it }
        val view = (parent as? ViewGroup)?.findViewById<VideoGlMirrorView>(R.id.video_gl_mirror_view)
        // The reference is kept only when found, so a miss is looked up again on the next call.
        if (view != null) {
            glMirrorViewRef = view
        }
        return view
    }

    // Distance from this layout's top to the bottom of the visible toolbar, at least 0
    private val identificationTopBoundary: Int
        get() {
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
            // Example: a toolbar bottom at 300 and this layout's top at 100 on screen give 200; a
            // toolbar above the layout gives 0. A missing or hidden anchor also gives 0.
            return (anchorRect.bottom - selfRect.top).coerceAtLeast(0)
        }

    private val playerBottomPadding: Int
        get() {
            if (mFragment?.getVideoStreamRoot()?.displayMode == 5) {
                return 0
            }
            return resources.getDimensionPixelSize(R.dimen.immersive_video_bottom_spacing)
        }

    // Visible part of the content frame, in this layout's coordinates
    private val visibleContentRect: Rect?
        get() {
            if (width > 0 && height > 0 && contentFrame.width > 0 && contentFrame.height > 0) {
                val rect = Rect()
                if (!contentFrame.getGlobalVisibleRect(rect)) {
                    return null
                }
                val selfRect = Rect()
                if (!getGlobalVisibleRect(selfRect)) {
                    return null
                }
                // Global coordinates become local by subtracting this layout's global top-left,
                // then the rect is cut to the layout. Example: a frame at global (0, 300)-(1080,
                // 1500) with the layout at (0, 100) gives (0, 200)-(1080, 1400). Null when either
                // view is off screen or they do not overlap.
                rect.offset(-selfRect.left, -selfRect.top)
                if (!rect.intersect(0, 0, width, height)) {
                    return null
                }
                return rect
            }
            return null
        }

    /**
     * Continues on a preferred player: the url is posted to the url observer, using the preferred
     * url first and the info url otherwise.
     */
    private fun initContinuePlay() {
        logPlayerEvent("initContinuePlay: ")
        // Read before tryGetVideoPlayer, which resets preferPlayerHashcode to -1.
        val needContinuePlay = preferPlayerHashcode != -1
        val glVideoPlayer: GLVideoPlayer? = tryGetVideoPlayer()
        if (needContinuePlay && glVideoPlayer != null) {
            val url = if (TextUtils.isEmpty(prePlayUrl)) mVideoInfo?.url else prePlayUrl
            if (!TextUtils.isEmpty(url)) {
                // Posted so the observer runs after the current bind has finished.
                mHandler.post { mMediaUrlObserver.onChanged(url) }
            }
        }
    }

    private fun startStallDetection() {
        videoStallDetector.start()
        scheduleVideoStallCheck()
    }

    /**
     * Shape of the config's extra JSON; second is the badge duration in seconds.
     */
    private data class DramaRecordExt(
        val second: Int = 0,
    )

    /**
     * Example: extra JSON {"second":5} gives 5000 ms; empty JSON, a missing field, 0 or a negative
     * value give the 3000 ms default.
     */
    private fun getDramaRecordThreshold(): Long {
        val extJson = ComponentRegistry.configModule.getAppConfig(context, 298)?.extString
        return if (extJson.isNullOrEmpty()) {
            3000L
        } else {
            (JsonUtil.fromJson<DramaRecordExt>(extJson, DramaRecordExt::class.java)?.second ?: 0).takeIf { it > 0 }?.let { second ->
                second * 1_000L
            } ?: 3000L
        }
    }

    /**
     * Replaces any earlier listener, re-places the badge on each content frame layout, and once
     * more after a posted frame, while the badge is showing and not suppressed.
     */
    private fun addLayoutListeners() {
        clearIdentificationListener()
        identificationLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (isIdentificationShowing && !isIdentificationSuppressedByHalfPopup) {
                updateIdentificationLayout()
            }
        }.also { listener ->
            contentFrame.addOnLayoutChangeListener(listener)
        }
        contentFrame.post {
            if (isIdentificationShowing && !isIdentificationSuppressedByHalfPopup) {
                updateIdentificationLayout()
            }
        }
    }

    /**
     * A non-user call only records the flag without pausing; pauseVideo does the pause in that
     * case.
     */
    private fun setPauseByUser(isUser: Boolean) {
        this.mIsPauseByUser = isUser
        // A user pause pauses the player and always clears the finished state.
        if (isUser) {
            glVideoPlayer.pause(true)
            mCallback?.onFinishedStateChanged(false)
        }
    }

    /**
     * Rebuilds the info from the media, installs the gesture listeners for the page mode, wires
     * the cover callbacks through weak references, hides the player view until the first frame,
     * and attaches the mirror view.
     */
    private fun bindPlayerListeners() {
        mVideoInfo = null
        getVideoInfo()
        val gestureView = glVideoPlayer.gestureView
        gestureView?.gestureStatusListener = mGestureStatusListener
        if (isImmersiveFragment()) {
            glVideoPlayer.gestureView?.playerLongPressListener = broadSideLongPressListener
            glVideoPlayer.gestureView?.fullScreenLongPressListener = null
        } else {
            glVideoPlayer.gestureView?.playerLongPressListener = null
            glVideoPlayer.gestureView?.fullScreenLongPressListener = fullScreenLongPressListener
        }
        val gestureView2 = glVideoPlayer.gestureView
        gestureView2?.bindPlayerGesture(mPlayerGesture)
        glVideoPlayer.coverView?.setShowStatusIcon(false)
        glVideoPlayer.coverView?.setCoverDimmed(true)
        glVideoPlayer.coverView?.setCoverVisible(false)
        glVideoPlayer.coverView.setCoverListener(CoverClickListener(WeakReference(this)))
        glVideoPlayer.coverView.setStatusListener(MediaStatusListener(WeakReference(this)))
        glVideoPlayer.coverView.setProcessListener(PlaybackProgressListener(WeakReference(this)))
        glVideoPlayer.playerViewIfNeed.alpha = 0f
        glVideoPlayer.glMirrorView = getGlMirrorView()
        updateEffectEnabled()
    }

    /**
     * If the receiver has no loaded video, the player is claimed and an existing cache restarts
     * with the current mute state at the page position; without a cache the media url goes through
     * the url observer, which builds one. With a loaded video nothing is restarted and the page is
     * just marked attached.
     */
    private fun play(isUser: Boolean) {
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
        if (!glVideoPlayer.isVideoLoaded) {
            val reusedPlayer = tryGetVideoPlayer()
            mVideoCache?.let { videoCache ->
                reusedPlayer?.let { player ->
                    clearPendingStartLayoutWait("manualPlay")
                    videoCache.isMute = mMute
                    videoCache.contentPosition = mCurrentMediaPosition
                    player.startVideo(videoCache)
                }
                logPlayerEvent("restart play()")
                mIsAttachedPlayer = true
            } ?: mMediaUrlObserver.onChanged(mMedia?.url)
        } else {
            mIsAttachedPlayer = true
        }
        ComponentRegistry.tracker().trackEvent("clk_moment_video_play", null)
    }


    private val videoStallDetector = VideoStallDetector(
        onWarning = { warning ->
            mCallback?.showWarning(warning)
        }
    )


    private fun reprepare2(){
        logPlayerEvent("reprepare() start")
        mMediaPagerViewModel?.startPlayer2()
        logPlayerEvent("reprepare() end")
    }

    /**
     * Any previous listener is removed first so the timeout's re-arming never stacks listeners.
     */
    private fun attachFirstFrameListener() {
        firstFrameLayoutListener?.let { listener ->
            glVideoPlayer.removeOnLayoutChangeListener(listener)
        }
        firstFrameLayoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val layoutWidth = right - left
            val layoutHeight = bottom - top
            // Needs a visible page and a positive laid-out size; any other layout keeps the wait
            // going.
            if (context != null && isHostFragmentVisible() && layoutWidth > 0 && layoutHeight > 0) {
                clearFirstFrameLayoutWait("layoutReady")
                logPlayerEvent("FIRST_FRAME show after layout: layout=${layoutWidth}x${layoutHeight}")
                showFirstFrame()
            }
        }
        glVideoPlayer.addOnLayoutChangeListener(firstFrameLayoutListener!!)
    }

    /**
     * Re-installs the shared resize resolver; used when the size changes.
     */
    private fun bindVideoResize() {
        glVideoPlayer.setDisplayResolver(defaultVideoResize)
    }

    private fun clearIdentificationListener() {
        identificationLayoutListener?.let { listener ->
            contentFrame.removeOnLayoutChangeListener(listener)
        }
        identificationLayoutListener = null
    }

    private fun hasColumnInfo(): Boolean {
        return feedEntity?.columnInfo != null
    }

    /**
     * Marks the fragment as replaying, restarts the receiver, resets the callback's play state,
     * and re-evaluates the badge at position 0 so it shows again.
     */
    private fun replay2(){
        logPlayerEvent("replay()")
        mFragment?.isReplay = true
        glVideoPlayer.replay()
        mCallback?.onPlayReset()
        updateDramaIdentification(0)
    }

    @JvmOverloads
    fun pauseVideo(byUser: Boolean = false) {
        // A user pause pauses inside setPauseByUser; any other pause clears the user flag and
        // pauses here.
        setPauseByUser(byUser)
        if (!byUser) {
            glVideoPlayer.pause()
        }
    }

    /** A loaded player resumes where it paused; otherwise playback starts as in play(). */
    fun resumeVideo(byUser: Boolean) {
        if (!glVideoPlayer.isVideoLoaded) {
            play(byUser)
            return
        }
        // Clearing the flag lets onRestartSync resume this page later.
        mIsPauseByUser = false
        if (byUser) {
            mCallback?.onPlayResumed()
        }
        glVideoPlayer.play()
    }

    /**
     * Anything that is not landscape, including an undefined orientation, counts as portrait.
     */
    private fun isPortraitMode(): Boolean =
        resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    private fun hasPendingDefinitionSwitch(): Boolean {
        return pendingDefinitionSwitch != null
    }

    private fun isHostFragmentVisible(): Boolean {
        return mFragment?.isFragmentVisible() == true
    }

    /**
     * The start wait ends only when both measured sides are positive.
     */
    private fun isPlayerMeasured(): Boolean {
        return glVideoPlayer.measuredWidth > 0 && glVideoPlayer.measuredHeight > 0
    }

    /**
     * Cache for a definition switch: not looping, cached, with the given volume and start
     * position, muted when the user muted or the page is hidden.
     */
    private fun buildPlayRequest(videoInfo: VideoInfo, contentPosition: Long, audioVolume: Float): VideoCache {
        val request = VideoCache.Builder()
            .loop(false)
            .mute(mMute || !isHostFragmentVisible())
            .cache(true)
            .initAudioVolume(audioVolume)
            .build(videoInfo, glVideoPlayer.playerReceiver, getDefaultPlayerLogger())
        request.contentPosition = contentPosition
        return request
    }

    /**
     * Places the badge at the top right of the visible content. The top margin is the larger of
     * the visible top and, when immersive, the toolbar boundary, plus 20 dp. In immersive mode the
     * right inset also covers the part of the layout right of the visible content: with width
     * 1080, visible right 1000 and a 60 px margin it is 140. With no visible content rect the
     * badge is left as it is.
     */
    private fun updateIdentificationLayout() {
        val visibleRect = visibleContentRect ?: return
        val margin = DisplayUtil.dp2px(mContext, 20f)
        val layoutParams = llIdentification.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflatedTop = if (isImmersiveFragment()) identificationTopBoundary else 0
        layoutParams.gravity = Gravity.TOP or Gravity.END
        layoutParams.topMargin = kotlin.math.max(visibleRect.top, inflatedTop) + margin
        val rightInset = if (isImmersiveFragment()) {
            (width - visibleRect.right).coerceAtLeast(0) + margin
        } else {
            margin
        }
        layoutParams.rightMargin = rightInset
        layoutParams.marginStart = 0
        layoutParams.marginEnd = rightInset
        llIdentification.layoutParams = layoutParams
        tvFilingNumber.maxWidth = calcFilingNumberMaxWidth(visibleRect, margin)
        if (llIdentification.visibility != View.VISIBLE) {
            llIdentification.visibility = View.VISIBLE
        }
    }

    /**
     * Example: visible width 1080, margin 60, and an icon of 36 px plus a 12 px start margin give
     * 1080 - 120 - 48 = 912; the result is never below 0.
     */
    private fun calcFilingNumberMaxWidth(visibleRect: Rect, margin: Int): Int {
        val aiIconExtraWidth = if (ivAiIcon.visibility == View.VISIBLE) {
            DisplayUtil.dp2px(mContext, 12f) + filingNumberMarginStart
        } else {
            0
        }
        return (visibleRect.width() - margin * 2 - aiIconExtraWidth).coerceAtLeast(0)
    }

    /**
     * Unposts sampling, then either loads the rule again or resets the detector; release uses the
     * reset.
     */
    private fun updateVideoStallMonitor(reloadRule: Boolean = true) {
        mHandler.removeCallbacks(videoStallDurationRunnable)
        if (reloadRule) {
            videoStallDetector.applyRule(VideoStallRules.loadRule(context))
        } else {
            videoStallDetector.reset()
        }
    }

    private fun setLoadingBarVisibility(visibility: Int) {
        mCallback?.setToastVisibility(visibility)
    }


    /**
     * A null delay from the detector means nothing is scheduled.
     */
    private fun scheduleVideoStallCheck() {
        mHandler.removeCallbacks(videoStallDurationRunnable)
        val delayMs = videoStallDetector.nextCheckDelay() ?: return
        mHandler.postDelayed(videoStallDurationRunnable, delayMs.toLong())
    }
    /**
     * Immersive pages get no progress gesture, no seek-bar proxy and the immersive bottom padding;
     * other pages get both gestures and no padding. Padding is only set when it changes.
     */
    fun updateGestureAndPadding() {
        glVideoPlayer.gestureView?.apply {
            setEnableModifyBright(false)
            setEnableModifyVolume(false)
            setEnableModifyProgress(!isImmersiveFragment())
            setUseSeekBarProxy(!isImmersiveFragment())
        }
        val bottomPadding = if (isImmersiveFragment()) {
            playerBottomPadding
        } else {
            0
        }
        if (paddingBottom != bottomPadding) {
            setPadding(0, 0, 0, bottomPadding)
        }
        updateEffectEnabled()
        bindLongPressListeners()
    }
    /**
     * Arms both listeners and a post; whichever first sees a valid layout applies the bounds, and
     * applying removes the listeners.
     */
    private fun scheduleSevenSplit(bounds: SevenSplitBounds, animate: Boolean) {
        pendingSevenSplitBounds = bounds
        pendingSevenSplitAnimate = animate
        removeOnLayoutChangeListener(sevenSplitLayoutChangeListener)
        contentFrame.removeOnLayoutChangeListener(sevenSplitLayoutChangeListener)
        addOnLayoutChangeListener(sevenSplitLayoutChangeListener)
        contentFrame.addOnLayoutChangeListener(sevenSplitLayoutChangeListener)
        post { applyPendingSevenSplit() }
    }

    /**
     * A non-immersive page resets instead. With sizes still invalid it returns without clearing,
     * so the listeners keep waiting.
     */
    private fun applyPendingSevenSplit() {
        val bounds = pendingSevenSplitBounds ?: return
        if (!isImmersiveFragment()) {
            resetSevenSplitTransform()
            return
        }
        if (!hasValidLayoutSize()) return
        val animate = pendingSevenSplitAnimate
        clearPendingSevenSplit()
        applySevenSplitBounds(bounds, animate)
    }

    /**
     * Maps window positions into this layout, checks them, then computes scale, clip and offsets.
     * Example: a 1080x1920 frame, width 1080 and display height 960 give min(0.5, 1) = 0.5, and at
     * progress 0.5 the player scale is 0.75. The status overlay moves by the offset minus half the
     * height lost to scaling: with that frame, 1920 / 2 x 0.25 = 240 px less.
     */
    private fun applySevenSplitBounds(bounds: SevenSplitBounds, animate: Boolean) {
        val containerLocation = IntArray(2)
        getLocationInWindow(containerLocation)
        val localVideoTop = bounds.videoTop - containerLocation[1]
        val localPanelTop = bounds.expandedPanelTop - containerLocation[1]
        val localFallbackTop = bounds.panelTop - containerLocation[1]
        val localViewportBottom = bounds.viewportBottom - containerLocation[1]
        val displayHeight = localPanelTop - localVideoTop
        // Rejects bounds where the video area is empty, the panel top is not below the video top,
        // or the viewport ends at or above the expanded panel.
        if (displayHeight <= 0 || localFallbackTop <= localVideoTop || localViewportBottom <= localPanelTop) {
            Logger.warn("VideoContainerLayout", "sevenSplitBounds: invalid local bounds, videoTop=$localVideoTop, expandedPanelTop=$localPanelTop, panelTop=$localFallbackTop, viewportBottom=$localViewportBottom")
            return
        }
        val progress = bounds.progress
        val targetScale = computeSevenSplitScale(
            minScaleRatio = 1f,
            displayHeight = displayHeight.toFloat(),
            screenWidth = width,
            screenHeight = height.coerceAtLeast(localViewportBottom),
            frameWidth = contentFrame.width,
            frameHeight = contentFrame.height
        )
        // Held to 0.5..1 and then moved towards 1 as progress rises, so progress 1 shows the frame
        // unscaled.
        val boundedTargetScale = targetScale.coerceIn(0.5f, 1f)
        val targetPlayerScale = boundedTargetScale + (1f - boundedTargetScale) * progress
        val targetClipRect = computeClipRect(progress, localVideoTop, localFallbackTop)
        val targetTop = computeCenteredOffset(
            targetClipRect?.top ?: 0,
            targetClipRect?.bottom ?: height,
            targetPlayerScale,
            contentFrame.top,
            contentFrame.height
        )
        val targetMetaTranslationY = targetTop - contentFrame.height / 2f * (1f - targetPlayerScale)
        // Cancels both the split animator and any view-property animation from adjustPlayView or
        // restorePlayView, so the two never run against each other.
        sevenSplitAnimator?.cancel()
        sevenSplitAnimator = null
        contentFrame.animate().cancel()
        llVideoStatus.animate().cancel()
        contentFrame.pivotX = contentFrame.width / 2f
        contentFrame.pivotY = 0f
        contentFrame.translationX = 0f
        if (animate) {
            // Start values are read from the current properties and clip (full size when none), so
            // a new target picks up mid-animation.
            val startScaleX = contentFrame.scaleX
            val startScaleY = contentFrame.scaleY
            val startTranslationY = contentFrame.translationY
            val startMetaTranslationY = llVideoStatus.translationY
            val startClipRect = clipBounds ?: Rect(0, 0, width, height)
            val endClipRect = targetClipRect ?: Rect(0, 0, width, height)
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 250L
                addUpdateListener {
                    val fraction = it.animatedFraction
                    setClipBounds(
                        Rect(
                            lerpInt(startClipRect.left, endClipRect.left, fraction),
                            lerpInt(startClipRect.top, endClipRect.top, fraction),
                            lerpInt(startClipRect.right, endClipRect.right, fraction),
                            lerpInt(startClipRect.bottom, endClipRect.bottom, fraction)
                        )
                    )
                    contentFrame.scaleX = lerp(startScaleX, targetPlayerScale, fraction)
                    contentFrame.scaleY = lerp(startScaleY, targetPlayerScale, fraction)
                    contentFrame.translationY = lerp(startTranslationY, targetTop, fraction)
                    llVideoStatus.translationY = lerp(startMetaTranslationY, targetMetaTranslationY, fraction)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        sevenSplitAnimator = null
                    }
                })
                start()
                sevenSplitAnimator = this
            }
        } else {
            setClipBounds(targetClipRect)
            contentFrame.scaleX = targetPlayerScale
            contentFrame.scaleY = targetPlayerScale
            contentFrame.translationY = targetTop
            llVideoStatus.translationY = targetMetaTranslationY
        }
        // Remembering the bounds lets later layout changes re-apply them without animation.
        sevenSplitTransformApplied = true
        setActiveSevenSplitBounds(bounds)
        if (animate) {
            Logger.info(
                "VideoContainerLayout",
                "sevenSplitBounds ratio=${bounds.ratio}, viewportTop=${bounds.viewportTop}," +
                    " viewportHeight=${bounds.viewportBottom - bounds.viewportTop}, videoTop=${bounds.videoTop}," +
                    " panelTop=${bounds.panelTop}, containerTop=${containerLocation[1]}, localTop=$localVideoTop," +
                    " localBottom=$localFallbackTop, displayHeight=$displayHeight," +
                    " targetClipBottom=${targetClipRect?.bottom}, scale=$targetPlayerScale," +
                    " translationY=$targetTop, animate=$animate"
            )
        }
    }

    /**
     * Hash of the player to take over next; -1 means none. tryGetVideoPlayer resets it to -1 once
     * used.
     */
    private var preferPlayerHashcode: Int = 0
    /**
     * One-shot flag consumed by replayIfNearEnd to skip its near-end replay on the next auto
     * attach.
     */
    private var skipReplayOnNextAutoAttach: Boolean = false


    fun setPreferredPlayer(playerHashcode: Int, url: String?) {
        preferPlayerHashcode = playerHashcode
        prePlayUrl = url
        // Taking over a player or resuming from a saved position must not rewind to the start.
        skipReplayOnNextAutoAttach =
            playerHashcode != -1 || mCurrentMediaPosition > 0L
    }

    /**
     * With minScaleRatio of 1 or more, the fit scale min(display/frameHeight,
     * screenWidth/frameWidth) is used, at least 0.5. Below 1, raw = min(screenHeight x ratio /
     * frameHeight, screenWidth x ratio / frameWidth) is the floor for display/frameHeight and the
     * result is capped at 1. Example with ratio 0.3, a 1080x2400 screen, a 1080x1920 frame and
     * display 480: raw = min(0.375, 0.3) = 0.3, and 480/1920 = 0.25 rises to 0.3. Sizes are
     * floored at 1 so no division is by zero.
     */
    private fun computeSevenSplitScale(
        minScaleRatio: Float,
        displayHeight: Float,
        screenWidth: Int,
        screenHeight: Int,
        frameWidth: Int,
        frameHeight: Int
    ): Float {
        return if (minScaleRatio >= 1f) {
            min(
                displayHeight / frameHeight.coerceAtLeast(1),
                screenWidth.toFloat() / frameWidth.coerceAtLeast(1)
            ).coerceAtLeast(0.5f)
        } else {
            val raw = minOf(
                screenHeight * minScaleRatio / frameHeight.coerceAtLeast(1),
                screenWidth * minScaleRatio / frameWidth.coerceAtLeast(1)
            )
            (displayHeight / frameHeight.coerceAtLeast(1))
                .coerceAtLeast(raw)
                .coerceAtMost(1f)
        }
    }

    /**
     * Only a visible page holds the shared drawables; a hidden one releases them.
     */
    fun updateSvgaDrawables() {
        logPlayerEvent(
            "video container setSvgaDrawables: ${mFragment?.isFragmentVisible()} ${VideoStreamSvgaHelper.mStartVideoSvgaDrawable == null}"
        )
        if (mFragment?.isFragmentVisible() == true) {
            svgaStart.setImageDrawable(VideoStreamSvgaHelper.mStartVideoSvgaDrawable)
            svgaStop.setImageDrawable(VideoStreamSvgaHelper.mStopVideoSvgaDrawable)
        } else {
            releaseSvga()
        }
    }

    /**
     * Stores the badge data, sets the AI icon and the bold filing text with its font, and
     * evaluates the badge at the current position, floored at 0.
     */
    fun showDramaIdentification(isAi: Boolean, filingNumber: String?) {
        isAiContent = isAi
        filingNumberText = filingNumber
        ivAiIcon.visibility = if (isAi) View.VISIBLE else View.GONE
        tvFilingNumber.text = filingNumber.orEmpty()
        ComponentRegistry.instance().font().setGaiaFont(tvFilingNumber, "SimSong_test.ttf")
        tvFilingNumber.paint.isFakeBoldText = true
        tvFilingNumber.visibility = if (filingNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        val currentPosition = glVideoPlayer.currentPosition.coerceAtLeast(0L)
        updateDramaIdentification(currentPosition)
        Logger.debug(
            "VideoContainerLayout",
            "showDramaIdentification: isAi=$isAi, filingNumber=$filingNumber, currentPosition=$currentPosition"
        )
    }

    /**
     * The user mute flag, not the player's current mute state.
     */
    fun isMute(): Boolean = mMute

    /**
     * AI flag from showDramaIdentification; resetFilingInfo clears it.
     */
    private var isAiContent: Boolean = false


    // ============ 播放生命周期相关 ============
    // Picks the long-press listener that matches the current page mode.
    fun bindLongPressListeners() {
        if (isImmersiveFragment()) {
            glVideoPlayer.getGestureView()?.setPlayerLongPressListener(broadSideLongPressListener)
            glVideoPlayer.getGestureView()?.fullScreenLongPressListener = null
        } else {
            glVideoPlayer.getGestureView()?.setPlayerLongPressListener(null)
            glVideoPlayer.getGestureView()?.fullScreenLongPressListener = fullScreenLongPressListener
        }
    }

    /**
     * Cancels start and first-frame waits and any pending auto play. A release clears the
     * overlays; a plain detach while playing shows the paused state. The player is touched only
     * when this page attached it or needs a release: a release resets the cover, a detach restores
     * the info with the cover hidden. It stops when not releasing and no drawer shows, and
     * releases otherwise; a detach with the drawer open therefore releases.
     */
    fun detachPlayer(isRelease: Boolean) {
        clearPendingStartLayoutWait("detachPlayer")
        clearFirstFrameLayoutWait("detachPlayer")
        mPendingAutoPlay = false
        mHandler.removeCallbacks(mStartPlayRunnable)
        if (isRelease) {
            stopSvgaAnimations()
            ivVideoStatus.visibility = INVISIBLE
            hideErrorStatus()
            hideLoadingStatus()
            setLoadingBarVisibility(GONE)
        } else if (isPlayingVideo()) {
            showPausedState()
        }
        if (mIsAttachedPlayer || mIsNeedRelease) {
            if (isRelease) {
                glVideoPlayer.getCoverView()?.resetCover()
            } else {
                mVideoInfo?.let { glVideoPlayer.initVideoInfo(it, ImageView.ScaleType.FIT_CENTER, true, true) }
                glVideoPlayer.getCoverView()?.setCoverVisible(false)
            }
            if (!isCallbackIntercepting() && !isRelease) {
                glVideoPlayer.stop()
            } else {
                glVideoPlayer.release()
                mIsNeedRelease = false
            }
            mIsAttachedPlayer = false
        }
    }

    /**
     * Tear-down order: the first-frame loading view, waits, stall monitor and every handler
     * callback go first; then, if this page still owns the player, its cache id and position are
     * posted as a PlaybackProgressEvent and the lifecycle binding is dropped. The lifecycle
     * observer is removed while mFragment is still set, then all references are dropped and the
     * event bus registration ends.
     */
    fun release() {
        removeFirstFrameLoading()
        clearPendingStartLayoutWait("onDestroy")
        clearFirstFrameLayoutWait("onDestroy")
        updateVideoStallMonitor(false)
        mHandler.removeCallbacksAndMessages(null)
        mVideoPlayer?.removeVideoListener(mVideoListener)
        // Holds the player itself, and only when this page still owns it.
        val playerHashcode = mVideoPlayer?.let { 
            if (it.getOwnerHashcode() == hashcode) it else null
        }
        if (playerHashcode != null) {
            mVideoCache?.let {
                val playerId = it.getId()
                val playerPosition = playerHashcode.getDefaultVideoController().getContentPosition()
                EventBusHelper.post(PlaybackProgressEvent(playerId, playerPosition))
            }
            playerHashcode.unbindLifecycleOwner(mFragment)
        }
        mVideoPlayer = null
        try {
            // Failures while cleaning the cover request are only logged.
            glVideoPlayer.getCoverView()?.cleanImageRequest()
        } catch (ex: Exception) {
            Logger.info("MediaPagerFragment", "cleanImageRequest | ${ex.message}")
        }
        svgaStart.stopAnimation()
        svgaStop.stopAnimation()
        contentFrame.clearAnimation()
        mFragment?.lifecycle?.removeObserver(lifecycleObserver)
        mFragment = null
        mCallback = null
        mMediaPagerViewModel = null
        EventBusHelper.unregister(this)
    }

    /**
     * While loading (playWhenReady but not yet playing), the user-pause flag is cleared so
     * onRestartSync resumes; no pause is issued here.
     */
    fun onPauseSync() {
        logPlayerEvent("onPauseSyncActivity")
        if (isPlayerLoading) {
            setPauseByUser(false)
        }
    }

    /**
     * One switch at a time: a second request is ignored through its callback and returns false.
     * The start position is the item's own start position, else the player position when above 0,
     * else the page position. The url is the cached source key when one exists, else the item url.
     * The current player is paused and the target cache goes through startVideo; the result comes
     * from the first-frame or error status, or the 30 s timeout.
     */
    fun switchDefinition(
        definitionItem: DefinitionItem,
        definitionSwitchReason: VideoDefinitionSwitchReason,
        definitionCallback: DefinitionCallback
    ): Boolean {
        if (pendingDefinitionSwitch != null) {
            definitionCallback.onSwitchIgnored(definitionItem)
            return false
        }
        
        val oldVideoInfo = getVideoInfo()
        val oldVideoCache = mVideoCache
        val playerPositionNullable = glVideoPlayer.getCurrentPosition()
        // Example: a player at 0 and a page at 15000 give 15000 as the rollback position; the
        // target starts there too unless the item sets a start position.
        val playerPosition = if (playerPositionNullable == null || playerPositionNullable <= 0L) mCurrentMediaPosition else playerPositionNullable
        val switchPosition = definitionItem.getStartPosition() ?: playerPosition
        val definitionId = CacheKeys.findCachedSource(definitionItem)?.first as String? ?: definitionItem.url
        val targetVideoInfo = buildSwitchVideoInfo(oldVideoInfo, definitionId, switchPosition)
        val videoCache = buildPlayRequest(
            targetVideoInfo,
            switchPosition,
            oldVideoCache?.initAudioVolume ?: getMediaVolume()
        )
        lateinit var timeoutRunnable: Runnable
        timeoutRunnable = Runnable { onDefinitionSwitchResult(false, "timeout") }
        pendingDefinitionSwitch = PendingDefinitionSwitch(
            target = definitionItem,
            reason = definitionSwitchReason,
            targetInfo = targetVideoInfo,
            targetCache = videoCache,
            oldInfo = oldVideoInfo,
            oldCache = oldVideoCache,
            oldPosition = playerPosition,
            callback = definitionCallback,
            timeoutRunnable = timeoutRunnable
        )
        // Pending auto play and start waits would restart the old stream, so they are cancelled
        // before the switch.
        mPendingAutoPlay = false
        mHandler.removeCallbacks(mStartPlayRunnable)
        clearPendingStartLayoutWait("definitionSwitch")
        // The timeout fires onDefinitionSwitchResult(false, "timeout") if the switch has not finished within 30
        // s.
        mHandler.postDelayed(timeoutRunnable, 30000L)
        mCurrentMediaPosition = switchPosition
        val videoPlayer = tryGetVideoPlayer()
        // Clears the user-pause flag without pausing; the direct controller pause below stops the
        // current video.
        setPauseByUser(false)
        videoPlayer?.let { it.getDefaultVideoController().pause(it.getCurrentVideo(), false) }
        Logger.info(
            TAG,
            "switchDefinition start: target=${definitionItem.getName()}, reason=$definitionSwitchReason, position=$switchPosition, oldPosition=$playerPosition, pausedBeforeSwitch=true"
        )
        startVideo(videoPlayer, videoCache, definitionId) {
            mIsAttachedPlayer = true
            mIsNeedRelease = true
        }
        return true
    }

    /**
     * Playing pauses as a user, paused resumes as a user, and any other state such as loading or
     * idle does nothing. Both acting branches update the landscape center icon.
     */
    fun togglePlayPause() {
        if (isPlayingVideo()) {
            setPauseByUser(true)
            mCallback?.onPlayToggled(false)
            showLandscapeCenterStatus(false)
        } else if (isPlayerOperating) {
            resumeVideo(true)
            mCallback?.onPlayToggled(true)
            showLandscapeCenterStatus(true)
        }
    }

    /**
     * Sizes stay -1 until the player reports a non-zero video size.
     */
    fun hasVideoSize(): Boolean = mVideoWidth > 0 && mVideoHeight > 0

    /** The cover image shows until the first frame is shown. */
    fun isCoverShowing(): Boolean = ivCover.visibility == View.VISIBLE

    fun tryPreload() {
        if (hasPendingDefinitionSwitch()) {
            Logger.info(TAG, "skip tryPreload during definition switch: feedId=${feedId}")
            return
        }
        // Preload runs at most once until mHasTryPreload is reset, and never while a switch is
        // pending or isPlayingVideo() is true.
        if (!mHasTryPreload && !isPlayingVideo()) {
            logPlayerEvent("${hashCode()} tryStarted: ")
            mHasTryPreload = true
            play(false)
        }
    }

    /**
     * A second call while shown does nothing; the view is added transparent on top of this layout
     * and removed when the first frame shows or on release.
     */
    fun showFirstFrameLoading() {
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

    /**
     * Clears badge data, views and the layout listener, and hides the badge.
     */
    fun resetFilingInfo() {
        filingNumberText = null
        isAiContent = false
        ivAiIcon.visibility = GONE
        tvFilingNumber.text = null
        tvFilingNumber.visibility = GONE
        clearIdentificationListener()
        hideIdentification()
    }

    fun clearSessionToken() {
        sessionToken = null
    }

    /**
     * Only a user request stops the animations and hides the icon.
     */
    fun hideStatusByUser(isByUser: Boolean) {
        if (isByUser) {
            stopSvgaAnimations()
            ivVideoStatus.visibility = INVISIBLE
        }
    }

    fun getPlayerLog(): DefaultPlayerLogger? = mVideoCache?.getDefaultPlayerLogger()

    fun getSessionToken(): ResumeRecord? = sessionToken

    /**
     * Runs on the fragment's ON_RESUME outside the fullscreen activity. Nothing resumes during a
     * switch or after a user pause, and a non-current page drops pending auto play. An attached
     * page without pending auto play resumes the owned player, plays afresh without a cache, or
     * reclaims a player and restarts the cache; otherwise the start runnable runs. Mute is
     * re-applied, and a return from network settings shows the replay error once the network is
     * back.
     */
    fun onRestartSync() {
        logPlayerEvent("onRestartSyncActivity: $mIsPauseByUser, mPendingAutoPlay=$mPendingAutoPlay")
        // This Boolean holds whether this page is the current pager page.
        val fragment = isCurrentPagerFragment()
        // Read before tryGetVideoPlayer below resets the preference.
        val hasPreferredPlayer = preferPlayerHashcode != -1
        if (hasPendingDefinitionSwitch()) {
            Logger.info(TAG, "skip onRestartSyncActivity playback restore during definition switch: feedId=${feedId}")
            mPendingAutoPlay = false
        } else if (!mIsPauseByUser) {
            if (!fragment) {
                mPendingAutoPlay = false
            } else if (!mPendingAutoPlay && mIsAttachedPlayer) {
                val playerHashcode = mVideoPlayer?.let {
                    if (it.getOwnerHashcode() == hashcode) it else null
                }
                if (playerHashcode != null) {
                    glVideoPlayer.play()
                } else if (mVideoCache == null) {
                    play(false)
                } else {
                    val videoPlayer = tryGetVideoPlayer()
                    if (videoPlayer != null) {
                        mVideoCache!!.isMute = mMute
                        val playerPosition = videoPlayer.getDefaultVideoController().getContentPosition()
                        // Example: a player at 10000 and a page at 12500 give 11000 < 12500, so
                        // the cache restarts at 12500 without continuing the same stream; a player
                        // at 12000 gives 13000 and keeps its own position.
                        val restorePosition = maxOf(lastPlayedPosition, mCurrentMediaPosition)
                        // The page position wins when the player is more than a second behind it.
                        val shouldRestoreRecordedPosition = !hasPreferredPlayer &&
                            restorePosition > 0 &&
                            playerPosition + 1000L < restorePosition
                        if (shouldRestoreRecordedPosition) {
                            mVideoCache!!.contentPosition = restorePosition
                            mVideoCache!!.setContinuePlaySame(false)
                            Logger.info(TAG, "restore page position on restart: feedId=${feedId}, playerPos=$playerPosition, pagePos=$restorePosition")
                        }
                        videoPlayer.startVideo(mVideoCache!!)
                    }
                }
            } else {
                mPendingAutoPlay = false
                mStartPlayRunnable.run()
            }
        }
        mPendingAutoPlay = false
        glVideoPlayer.mute(mMute)
        if (mJumpNetSetting) {
            mJumpNetSetting = false
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                stopSvgaAnimations()
                showPlayError()
                setLoadingBarVisibility(GONE)
            }
        }
    }

    fun showCover() {
        glVideoPlayer.getCoverView().showCoverInfo(true)
    }

    /**
     * Progress is in 100 ms units, matching the max of duration/100 sent in onDuration: 250 seeks
     * to 25000 ms. If the receiver cannot seek, the position is stored on the cache for the next
     * start.
     */
    fun seekToProgress(progress: Int) {
        val targetPosition = progress * 100L
        if (!glVideoPlayer.seekTo(targetPosition)) {
            mVideoCache?.contentPosition = targetPosition
            mVideoCache?.setContinuePlaySame(false)
        }
        glVideoPlayer.getCoverView().setProgress(progress)
        glVideoPlayer.getCoverView().showCoverInfo(false)
        stopSvgaAnimations()
        ivVideoStatus.visibility = INVISIBLE
        updateDramaIdentification(targetPosition)
    }

    fun updateFullscreenLayout() {
        if (!isFullscreenActivityMode) {
            glVideoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            return
        }
        // Landscape videos narrower than 16:9 get the fill scale.
        val aspectRatio = if (mVideoHeight > 0) mVideoWidth.toFloat() / mVideoHeight else 0f
        // Example: 1440x1080 has ratio 1.33 and gets ZOOM; 1920x1080 reaches 1.7777778 and gets
        // FIT, as do portrait videos.
        if (mVideoWidth < mVideoHeight || aspectRatio >= 1.7777778f) {
            glVideoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        } else {
            glVideoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }
    }

    fun getCurrentPosition(): Long = glVideoPlayer.getCurrentPosition()

    fun getDuration(): Long = glVideoPlayer.getDuration()

    /**
     * The cache's initial volume, or 0.5 without a cache.
     */
    fun getMediaVolume(): Float = mVideoCache?.initAudioVolume ?: 0.5F

    fun getOnAudioStateChanged(): Runnable? = onAudioStateChanged

    /**
     * -1 when no player is held.
     */
    fun getOwnerHashcode(): Int = mVideoPlayer?.getOwnerHashcode() ?: -1

    /**
     * Without a player each call returns a new random id.
     */
    fun getPlayId(): String = mVideoPlayer?.getCurrentIdForLog() ?: UUID.randomUUID().toString()

    /**
     * Letterboxed picture rect inside the receiver. Example: a 1080x1920 receiver and a 1920x1080
     * video: 1080x1080 is not above 1920x1920, so the height becomes 1080x1080/1920 = 607 and the
     * rect is inset by 656 vertically, giving (0, 656)-(1080, 1264). Sizes are floored at 1 in the
     * divisions.
     */
    fun getVideoContentLocation(): Rect {
        val contentBounds = Rect(0, 0, glVideoPlayer.getWidth(), glVideoPlayer.getHeight())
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

    fun getVideoFrameWidth(): Int = contentFrame.getWidth()

    fun getVideoHeight(): Int = mVideoHeight

    /**
     * Built lazily from the bound media; callers that need a fresh one null mVideoInfo first.
     */
    fun getVideoInfo(): VideoInfo {
        if (mVideoInfo == null) {
            mVideoInfo = VideoInfo(mMedia)
        }
        return mVideoInfo!!
    }

    fun getVideoReceiver(): DefaultVideoReceiver = glVideoPlayer

    fun getVideoStatus(): Int = videoStatus

    fun getVideoWidth(): Int = mVideoWidth

    /**
     * The page became the current one: its media url and CC info are observed, the url is requested
     * (the url observer starts the player), and auto play runs unless in teen mode.
     */
    fun attachPlayer(isTeenMode: Boolean, isAudioOnly: Boolean) {
        logPlayerEvent("attachPlayer: teen=$isTeenMode, audioOnly=$isAudioOnly")
        observeMediaPager()
        start()
        handleAutoPlay(isTeenMode, true)
    }

    /**
     * Both observers are tied to the fragment's lifecycle; without a fragment nothing is observed.
     */
    fun observeMediaPager() {
        val owner = mFragment ?: return
        mMediaPagerViewModel?.observeMediaUrl(owner, mMediaUrlObserver)
        mMediaPagerViewModel?.observeVideoInfo(owner, mVideoInfoObserver)
    }

    /**
     * Non-immersive pages reset any transform. Without valid sizes the bounds are deferred to the
     * next layout; otherwise any pending bounds are dropped and these apply now.
     */
    fun applySplitBounds(bounds: SevenSplitBounds, animate: Boolean) {
        if (!isImmersiveFragment()) {
            resetSevenSplitTransform()
            Logger.warn(TAG, "sevenSplitBounds: landscape activity is not supported, skip")
            return
        }
        if (!hasValidLayoutSize()) {
            Logger.warn(TAG, "sevenSplitBounds: layout pending, container=${width}x${height}, contentFrame=${contentFrame.width}x${contentFrame.height}")
            scheduleSevenSplit(bounds, animate)
            return
        }
        clearPendingSevenSplit()
        applySevenSplitBounds(bounds, animate)
    }

    /**
     * Non-positive sizes leave the ratio unchanged; the receiver is returned for chaining.
     */
    fun setVideoAspectRatio(width: Int, height: Int): DefaultVideoReceiver {
        if (width > 0 && height > 0) {
            contentFrame.setAspectRatio(width.toFloat() / height)
        }
        return glVideoPlayer
    }

    fun setVideoStatus2(status: Int) {
        adjustPlayView(status)
    }

    // ============ Static 常量和嵌套类型 ============


    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (isFullscreenActivityMode) {
                return@LifecycleEventObserver
            }
            onPauseSync()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (isFullscreenActivityMode) {
                return@LifecycleEventObserver
            }
            onRestartSync()
        }
    }

    /** Clears what the previous pager item left: its filing info, resume record, video and preload flag. */
    private fun resetForBind() {
        resetFilingInfo()
        clearSessionToken()
        mVideoInfo = null
        mVideoCache = null
        mHasTryPreload = false
    }

    /**
     * Prepares the container for a new pager item. The order matters: leftovers are cleared, the
     * item is stored, the preferred-player and replay flags are set from the player hash, url and
     * position, the info and cover are loaded, listeners are bound, and initContinuePlay then uses
     * the preferred player before the speed is pushed to the fragment.
     */
    fun bindPagerItem(
        fragment: MediaPagerFragment,
        callback: StateCallback,
        playerHashcode: Int,
        url: String?,
        media: Media?,
        currentMediaPosition: Long,
        mute: Boolean,
        mediaPagerViewModel: MediaPagerViewModel?,
        hidePlayBtn: Boolean,
        playbackSpeed: Float,
        playerId: String?,
    ) {
        resetForBind()
        mFragment = fragment
        mCallback = callback
        mMedia = media
        mCurrentMediaPosition = currentMediaPosition
        lastPlayedPosition = currentMediaPosition
        mMute = mute
        mMediaPagerViewModel = mediaPagerViewModel
        mFragment?.lifecycle?.addObserver(lifecycleObserver)
        mHidePlayBtn = hidePlayBtn
        prePlayerId = playerId
        // With neither a player hash nor a url, only the skip-replay flag is derived from the
        // position.
        if (playerHashcode != -1 || url != null) {
            setPreferredPlayer(playerHashcode, url)
        } else {
            skipReplayOnNextAutoAttach = currentMediaPosition > 0L
        }
        // Example: no player and a position of 8000 ms set mSeekToStartOnPlay, so the next url
        // start does not continue the same stream.
        if (playerHashcode == -1 && currentMediaPosition > 0) {
            mSeekToStartOnPlay = true
        }
        if (playbackSpeed != 1.0f) setPreferPlaybackSpeed(playbackSpeed)
        mMedia?.let {
            glVideoPlayer.initVideoInfo(getVideoInfo(), ImageView.ScaleType.FIT_CENTER, true, true)
            loadFallbackCover(it)
        }
        bindPlayerListeners()
        initContinuePlay()
        mFragment?.setPlaybackSpeed(prePlaybackSpeed)
    }

    /**
     * 调整播放器位置和大小
     *
     * @param viewHeight 列表视图高度
     * @param minScaleRatio 最小缩放比例
     */
    fun adjustPlayView(viewHeight: Int, minScaleRatio: Float = 0f) {
        // A non-positive height is rejected before any screen math.
        if (viewHeight <= 0) {
            Logger.s(TAG, "adjustPlayView: invalid viewHeight=$viewHeight, skip")
            return
        }
        val screenWidth = DisplayUtil.getScreenWidth(context)
        val screenHeight = DisplayUtil.getScreenHeight(context)

        if (isImmersiveFragment()) {
            // === 收缩：全屏→七分屏（播放器上移+缩小，移到指定范围） ===
            val statusH = StatusBarView.getStatusBarHeight(context)
            // Example: a 2400 px screen, view height 1400 and an 80 px status bar leave 920 px for
            // the video, never less than 100 dp.
            val maxHeight = screenHeight - viewHeight - statusH
            val minFloorHeight = DisplayUtil.dp2px(context, 100f).toFloat()
            val targetDisplayHeight = maxHeight.toFloat().coerceAtLeast(minFloorHeight)
            val frameW = contentFrame.width
            val frameH = contentFrame.height
            val finalScale = computeSevenSplitScale(minScaleRatio, targetDisplayHeight, screenWidth, screenHeight, frameW, frameH)

            // pivot = 顶部中心 → scale 后顶边不动
            contentFrame.pivotX = frameW / 2f
            contentFrame.pivotY = 0f

            val currentTop = contentFrame.top.toFloat()
            // 目标：top = statusH + (targetDisplayHeight - scaledRenderedH) / 2，水平居中
            // translate = targetTop - currentTop
            val scaledRenderedH = frameH * finalScale
            val verticalMargin = (targetDisplayHeight - scaledRenderedH) / 2f
            val targetTranslationY = statusH + verticalMargin - currentTop

            contentFrame.animate()
                .scaleX(finalScale)
                .scaleY(finalScale)
                .translationX(0f)
                .translationY(targetTranslationY)
                .setDuration(250)
                .start()
            // The overlay follows the frame's centre: the same offset minus half the height lost
            // to scaling, with the half taken by integer division.
            llVideoStatus.animate()
                .translationY(targetTranslationY - contentFrame.height / 2 * (1 - finalScale))
                .setDuration(250)
                .start()
        } else {
            // === 收缩：半全屏模式 ===
            val targetWidth = screenWidth * 0.49f
            val x = screenHeight / 2
            val currentWidth = contentFrame.width
            contentFrame.pivotX = 0f
            contentFrame.pivotY = x.toFloat()
            val translationX = contentFrame.x - StatusBarView.getStatusBarHeight(context)
            // Landscape videos scale to that width and shift left by the frame's x minus the
            // status bar height; portrait ones only shift by half that distance, without scaling.
            if (isLandscapeVideo()) {
                val scale = targetWidth / currentWidth
                contentFrame.animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .translationX(-translationX)
                    .setDuration(250)
                    .start()
                llVideoStatus.animate().translationX(-translationX - contentFrame.width / 2 * (1 - scale))
                    .setDuration(250)
                    .start()
                glVideoPlayer.transformContent(scale, scale, 0f, x.toFloat(), -translationX, 0f, true)
            } else {
                contentFrame.animate()
                    .translationX(-translationX / 2)
                    .setDuration(250)
                    .start()
                llVideoStatus.animate().translationX(-translationX / 2)
                    .setDuration(250)
                    .start()
                glVideoPlayer.transformContent(1f, 1f, 0f, x.toFloat(), -translationX / 2, 0f, true)
            }
        }
    }

    fun resetPlayView(viewHeight: Int) = adjustPlayView(viewHeight)

    fun adjustPlayViewForHeight(viewHeight: Int, minScaleRatio: Float) = adjustPlayView(viewHeight, minScaleRatio)

    /**
     * Cancels any split work, removes the clip and animates back to scale 1 with no translation;
     * when done it clears the applied flag and re-places the badge.
     */
    fun restorePlayView() {
        cancelSevenSplitAnimator()
        clipBounds = null
        if (isImmersiveFragment()) {
            // 恢复到全屏模式
            contentFrame.pivotX = contentFrame.width / 2f
            contentFrame.pivotY = 0f
            contentFrame.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .setDuration(250)
                .withEndAction {
                    sevenSplitTransformApplied = false
                    if (isIdentificationShowing && !isIdentificationSuppressedByHalfPopup) { updateIdentificationLayout() }
                }
                .start()
            llVideoStatus.animate().translationY(0f).setDuration(250).start()
        } else {
            // 半全屏恢复
            val x = DisplayUtil.getScreenHeight(context) / 2
            contentFrame.pivotX = 0f
            contentFrame.pivotY = x.toFloat()
            contentFrame.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .setDuration(250)
                .withEndAction {
                    sevenSplitTransformApplied = false
                    if (isIdentificationShowing && !isIdentificationSuppressedByHalfPopup) { updateIdentificationLayout() }
                }
                .start()
            llVideoStatus.animate().translationX(0f).setDuration(250).start()
            glVideoPlayer.transformContent(1f, 1f, 0f, x.toFloat(), 0f, 0f, true)
        }
    }

    /**
     * Re-prepares only while the network flag is set; hideErrorStatus clears it.
     */
    fun retryOnNetworkError() = when (mIsNetworkError) {
        true -> reprepare2()
        else -> Unit
    }

    fun setVideoStatus(videoStatus: Int) {
        this.videoStatus = videoStatus
    }

    fun isPlayingVideo(): Boolean = glVideoPlayer.isPlaying()

    /**
     * The speed is also stored in the info so definition switches copy it.
     */
    fun setPlaybackSpeed(speed: Float) {
        glVideoPlayer.setPlaybackSpeed(speed)
        getVideoInfo().playbackSpeed = speed
    }

    /**
     * Any split transform is dropped on configuration changes; a showing badge re-places itself
     * with a 300 ms bounds transition.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        resetSevenSplitTransform()
        if (isIdentificationShowing) {
            TransitionManager.beginDelayedTransition(
                this,
                ChangeBounds().setDuration(300L)
            )
            addLayoutListeners()
        }
    }

    /**
     * Clears split transforms, waits and the landscape icon before detaching.
     */
    override fun onDetachedFromWindow() {
        resetSevenSplitTransform()
        clearPendingStartLayoutWait("onDetachedFromWindow")
        clearFirstFrameLayoutWait("onDetachedFromWindow")
        hideLandscapeCenterStatus()
        super.onDetachedFromWindow()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only refreshes the outline when it is this class's provider or the default one, leaving
        // any other provider alone.
        if (outlineProvider === immersiveContainerOutlineProvider ||
            outlineProvider === ViewOutlineProvider.BACKGROUND
        ) {
            updateClipOutline()
        }
        // The resize resolver is installed again whenever the size changes.
        if (w != oldw || h != oldh) {
            bindVideoResize()
        }
    }

    fun isSwitchOn(): Boolean {
        val entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 298)
        return entity != null && entity.value == "1"
    }

    fun resetPlayingStartTime() { playingStartTimeForHistory = 0L }

    /**
     * Immersive pages with a positive size clip to the area above the bottom padding; otherwise
     * clipping is off and the background outline is used.
     */
    fun updateClipOutline() {
        val bottom = height - playerBottomPadding  // 底部透明区域，不参与切割
        if (isImmersiveFragment() && width > 0 && height > 0 && bottom > 0) {
            outlineProvider = immersiveContainerOutlineProvider
            clipToOutline = true
            return
        }
        clipToOutline = false
        outlineProvider = ViewOutlineProvider.BACKGROUND
    }

    fun isLandscapeVideo() = mVideoWidth > 0 && mVideoHeight > 0 && mVideoWidth > mVideoHeight

    /**
     * Sets the start position and the restart fallback at once.
     */
    fun setResumePosition(positionMs: Long) {
        setInitialPosition(positionMs)
        lastPlayedPosition = positionMs
    }

    fun resetContentFrameSize() {
        val lp = contentFrame.layoutParams
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The layout params change in place; the posted callback runs later on the main thread.
        contentFrame.post { mCallback?.onPlayError() }
    }

    /** 设置横屏全屏 Activity 模式 */
    fun setFullscreenActivityMode(enabled: Boolean) { isFullscreenActivityMode = enabled }

    /** 根据锁屏状态切换播放手势开关（双击点赞/长按/触摸微调进度等）。 */
    fun setGestureLocked(locked: Boolean) {
        glVideoPlayer.gestureView?.run {
            setEnableDoubleTagUp(!locked)
            setEnableLongPress(!locked)
            setEnableModifyProgress(!locked && !isImmersiveFragment())
        }
    }

    /**
     * 中部半屏评论弹层打开/关闭时调用：
     * - 弹层打开 → 沉浸模式下立即隐藏识别条 + 记录抑制标记（阻止追帧期间复现）
     * - 弹层关闭 → 清抑制标记，按当前播放位置立即重算一次追帧
     */
    fun setIdentificationSuppressedByHalfPopup(suppressed: Boolean) {
        // Repeated calls with the same value do nothing.
        if (isIdentificationSuppressedByHalfPopup == suppressed) return
        isIdentificationSuppressedByHalfPopup = suppressed
        if (suppressed) {
            // Hiding happens only in immersive mode; non-immersive pages keep the badge until the
            // next update.
            if (isImmersiveFragment()) hideIdentification()
        } else {
            updateDramaIdentification(glVideoPlayer.currentPosition.coerceAtLeast(0))
        }
    }

    /**
     * Stores the position on the page and the cache. If the cache continues the same stream and
     * the owned player is playing this exact cache, it seeks now; otherwise mSeekToStartOnPlay is
     * set and continue-same is turned off so the next start uses the position. Any positive
     * position also skips the near-end replay.
     */
    fun setInitialPosition(positionMs: Long) {
        mCurrentMediaPosition = positionMs
        mVideoCache?.contentPosition = positionMs
        var seekOk = false
        mVideoCache?.let {
            if (it.isContinuePlaySame()) {
                val p = mVideoPlayer
                if (p != null && p.getOwnerHashcode() == hashcode && p.getCurrentVideo() === it) {
                    p.getDefaultVideoController().seekTo(it, positionMs)
                    seekOk = true
                }
            }
        }
        mSeekToStartOnPlay = !seekOk
        mVideoCache?.setContinuePlaySame(seekOk)
        skipReplayOnNextAutoAttach = positionMs > 0L
    }

    /**
     * Mutes the receiver only; mMute and the cache keep their values, unlike setUserMute.
     */
    fun setMute(open: Boolean) { glVideoPlayer.mute(open) }

    fun setOnAudioStateChanged(onAudioStateChanged: Runnable?) { this.onAudioStateChanged = onAudioStateChanged }

    fun setPreferPlaybackSpeed(speed: Float) {
        prePlaybackSpeed = speed
        mFragment?.setPlaybackSpeed(speed)
    }

    /**
     * Updates the user flag, the cache and the receiver together.
     */
    fun setUserMute(muted: Boolean) {
        mMute = muted
        mVideoCache?.isMute = mMute
        glVideoPlayer.mute(mMute)
    }

    /**
     * Claims the player for this page before setting its priority.
     */
    fun setVideoPlayerPriority(priority: PlayerPriority) {
        tryGetVideoPlayer()?.setPlayerPriority(priority)
    }

    fun setVolume(audioVolume: Float) { mVideoPlayer?.setVolume(audioVolume) }

    /**
     * isPlayerOperating is true when the receiver is paused; loading and buffering both mean
     * playWhenReady without playing.
     */
    val isPlayerOperating: Boolean get() = glVideoPlayer.isPause
    val isPlayerLoading: Boolean get() = glVideoPlayer.isPlayWhenReady && !glVideoPlayer.isPlaying
    val isPlayerSeeking: Boolean get() = glVideoPlayer.coverView.isSeeking()
    val isPlayerBuffering: Boolean get() = glVideoPlayer.isPlayWhenReady && !glVideoPlayer.isPlaying

    fun isAttachedPlayer() = mIsAttachedPlayer

    val isPauseByUser get() = mIsPauseByUser

    fun scalePlayViewByOffset(view: View, offset: Float, viewHeight: Int) = scalePlayView(view, offset, viewHeight)

    /**
     * By the arithmetic below, progress 0 gives finalScale with the full offset and progress 1
     * gives scale 1 with no translation. Example: finalScale 0.5 and an offset of 300 on a 1200 px
     * view give progress 0.25, scale 0.625 and 75% of the translation. When the scaled frame is
     * taller than the target height, the content is clipped from the status bar down to the target
     * height plus the offset.
     */
    fun scalePlayView(view: View, offset: Float, viewHeight: Int, minScaleRatio: Float = 0f) {
        if (viewHeight <= 0) {
            Logger.s(TAG, "scalePlayView: invalid viewHeight=$viewHeight, skip")
            return
        }
        val screenWidth = DisplayUtil.getScreenWidth(context)
        val screenHeight = DisplayUtil.getScreenHeight(context)
        if (isImmersiveFragment()) {
            val statusH = StatusBarView.getStatusBarHeight(context)
            val maxHeight = screenHeight - viewHeight - statusH
            val minFloorHeight = DisplayUtil.dp2px(context, 100f).toFloat()
            val targetDisplayHeight = maxHeight.toFloat().coerceAtLeast(minFloorHeight)

            // 滑动进度：0 = 全屏，1 = 七分屏
            val progress = offset / view.height.coerceAtLeast(1)

            val frameW = contentFrame.width
            val frameH = contentFrame.height
            if (frameH <= 0) {
                Logger.s(TAG, "scalePlayView: invalid contentFrame.height=$frameH, skip")
                return
            }
            val finalScale = computeSevenSplitScale(minScaleRatio, targetDisplayHeight, screenWidth, screenHeight, frameW, frameH)
            val currentScale = finalScale + (1f - finalScale) * progress
            val clampedScale = currentScale.coerceAtMost(1f)
            contentFrame.pivotX = frameW / 2f
            contentFrame.pivotY = 0f
            contentFrame.scaleX = clampedScale
            contentFrame.scaleY = clampedScale
            contentFrame.translationX = 0f
            // 按比例计算位移从 0 到最终位置，将整个播放器（含黑边）居中，保留上下边距。
            val scaledRenderedH = frameH * finalScale
            val verticalMargin = (targetDisplayHeight - scaledRenderedH) / 2f
            val currentTrans = -(contentFrame.top - statusH) + verticalMargin
            contentFrame.translationY = currentTrans * (1f - progress)
            if (verticalMargin < 0f) {
                val top = statusH
                val bottom = statusH + targetDisplayHeight + offset
                clipBounds = Rect(0, top, width, bottom.toInt())
            } else {
                clipBounds = null
            }
        } else {
            val targetWidth = screenWidth * 0.49f
            val x = screenHeight / 2
            val currentWidth = contentFrame.width
            if (currentWidth <= 0) {
                Logger.s(TAG, "scalePlayView: invalid contentFrame.width=$currentWidth, skip")
                return
            }

            // 滑动进度：0 = 全屏，1 = 半屏
            val progress = offset / view.width.coerceAtLeast(1)
            val finalScale = (targetWidth / currentWidth).coerceAtMost(1f)
            // 当前缩放 = finalScale + (1 - finalScale) * progress（从 1.0 平滑缩放到 finalScale）
            val currentScale = finalScale + (1f - finalScale) * progress
            val clampedScale = currentScale.coerceAtMost(1f)
            contentFrame.pivotX = 0f
            contentFrame.pivotY = x.toFloat()

            // Landscape videos scale with the pivot at the left edge; portrait ones only shift by
            // half the distance, and both pass the same values to the receiver's transformContent.
            val translationX = contentFrame.left - StatusBarView.getStatusBarHeight(context)
            if (isLandscapeVideo()) {
                contentFrame.scaleX = clampedScale
                contentFrame.scaleY = clampedScale
                val currentTransX = -(translationX * (1f - progress))
                contentFrame.translationX = currentTransX
                glVideoPlayer.transformContent(clampedScale, clampedScale, 0f, x.toFloat(), currentTransX, 0f, false)
            } else {
                val currentTransX = -(translationX / 2 * (1f - progress))
                contentFrame.translationX = currentTransX
                glVideoPlayer.transformContent(1f, 1f, 0f, x.toFloat(), currentTransX, 0f, false)
            }
        }
    }

    /**
     * Seeks and re-evaluates the badge at the target position.
     */
    fun seekToPosition(position: Long) {
        glVideoPlayer.seekTo(position)
        updateDramaIdentification(position)
    }

    fun setSessionToken(token: ResumeRecord) { sessionToken = token }

    /**
     * Teen mode only applies mute. Auto play on a page that owns the player with no drawer just
     * checks for a near-end replay; otherwise it is deferred to onRestartSync. Manual mode shows
     * the play button.
     */
    fun handleAutoPlay(isTeenMode: Boolean, isAutoPlay: Boolean) {
        if (!isTeenMode) {
            if (isAutoPlay) {
                if (!isCallbackIntercepting() && mVideoPlayer?.getOwnerHashcode() == hashcode) {
                    replayIfNearEnd()
                } else {
                    mPendingAutoPlay = true
                }
            } else {
                handleAutoPlayManual()
            }
        }
        glVideoPlayer.mute(mMute)
    }

    /**
     * True when the fragment is not in the fullscreen activity; false without a fragment.
     */
    fun isImmersiveFragment(): Boolean = mFragment?.isNotFullScreenActivity() == true

    /**
     * Inflated with attachToRoot true, so this is the container itself and the lazy lookups search
     * its children. It is declared before the init block, which reaches it through glVideoPlayer.
     */
    private val rootView: View =
        LayoutInflater.from(mContext).inflate(R.layout.layout_video_container, this, true)
    /**
     * Ends the timed display of the landscape icon and clears its playing target.
     */
    private val mHideLandscapeCenterStatusRunnable = object : Runnable {
        override fun run() {
            ivLandscapeCenterStatus.visibility = View.INVISIBLE
            mCenterStatusTargetPlaying = false
        }
    }


    /**
     * The JvmName keeps this getter's JVM name apart from getVideoReceiver().
     */
    private val videoReceiver: DefaultVideoReceiver
        @JvmName("videoReceiverView")
        get() = glVideoPlayer


    private var mVideoWidth: Int = -1
    private var mVideoHeight: Int = -1

    /**
     * Re-applies the active bounds without animation after the content frame's bounds change,
     * posted so it runs after the current layout pass.
     */
    private val activeSevenSplitLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return@OnLayoutChangeListener
        }
        val activeBounds = activeSevenSplitBounds ?: return@OnLayoutChangeListener
        post { applySevenSplitBounds(activeBounds, false) }
    }

    /**
     * 首帧等待布局超时的 Runnable
     */
    private val firstFrameLayoutTimeoutRunnable = object : Runnable {
        override fun run() {
            val measuredWidth = videoReceiver.measuredWidth
            val measuredHeight = videoReceiver.measuredHeight

            if (context != null && isHostFragmentVisible() && measuredWidth > 0 && measuredHeight > 0) {
                clearFirstFrameLayoutWait("timeout")
                logTrace("FIRST_FRAME wait layout timeout show: measured=${measuredWidth}x${measuredHeight}")
                showFirstFrame()
            } else {
                logTrace("FIRST_FRAME wait layout timeout, keep waiting: measured=${measuredWidth}x${measuredHeight}, visible=${isHostFragmentVisible()}")
                attachFirstFrameListener()
                mHandler.postDelayed(this, FIRST_FRAME_LAYOUT_WAIT_TIMEOUT_MS)
            }
        }
    }
    /**
     * One resolver instance, set in init and again on each size change.
     */
    private val defaultVideoResize = VideoDisplayResize(this)


    /**
     * 监听视频url变化
     */
    private val mMediaUrlObserver = Observer<String?> { url ->
        var url = url
        if (url == null) {
            url = ""
        }
        if (mMedia?.mediumBlock == true) {
            refreshPlayerState()
            return@Observer
        }
        if (hasPendingDefinitionSwitch()) {
            Logger.log(TAG, "skip media url update during definition switch: feedId=$feedId, url=$url")
            return@Observer
        }
        val videoInfo = this.mVideoInfo ?: return@Observer
        if (TextUtils.equals(videoInfo.url, url) && isAttachedPlayer() && !mIsNetworkError) return@Observer
        // 否则就开始播放
        logTrace("mMediaUrlObserver onChanged() start, url: $url")
        videoReceiver.coverView.setPlayImage(null)
        videoReceiver.setShutterBackgroundColor(Color.TRANSPARENT)
        videoReceiver.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        logTrace("mMediaUrlObserver onChanged() GLVideoPlayer.getInstance().startVideo() ---start---, \nurl: $url")

        val player = tryGetVideoPlayer()
        val cache = getOrCreateVideoCache(videoInfo, url)
        // Continue-same is off only for a seek-to-start request; the flag is consumed right after,
        // even if the start is still waiting for layout.
        cache.setContinuePlaySame(!mSeekToStartOnPlay)
        cache.isMute = isMute() || !isHostFragmentVisible()
        startVideo(player, cache, url) {
            videoReceiver.setVideoCache(cache)
            mIsAttachedPlayer = true
            mIsNeedRelease = true
        }
        logTrace("mMediaUrlObserver onChanged() GLVideoPlayer.getInstance().startVideo(), ---end---, \nurl: $url")
        mSeekToStartOnPlay = false
    }

    /**
     * 监听cc.videoInfo变化
     */
    private val mVideoInfoObserver = Observer<CCVideoInfo?> { ccVideoInfo ->
        if (ccVideoInfo == null) return@Observer
        val pageName = if (mFragment?.parentFragment != null) PageLogUtil.getFragmentPageName(mFragment?.parentFragment) else PageLogUtil.getPageName(mContext)
        ComponentRegistry.get().ccService().reportVideoState(pageName, feedId ?: "-9999", ccVideoInfo.state.toString())
        if (ccVideoInfo.state < 6) {
            refreshPlayerState()
            EventBusHelper.post(MediaEvent(mMedia?.url))
        }
        if (!TextUtils.isEmpty(ccVideoInfo.coverOriginal)) {
            coverOriginal = ccVideoInfo.coverOriginal
            if (glVideoPlayer.getPlayerViewIfNeed().alpha != 1f) {
                ImageLoader.with(this@VideoContainerLayout)
                    .newRequest()
                    .load(this.coverOriginal)
                    .into(ivCover)
                logTrace("加载第" + feedEntity?.columnInfo?.columnShowIndex + "集封面: CCVideoInfo.coverOriginal " + 1)
            }
        }
    }

    /**
     * 开始播放视频
     */
    val mStartPlayRunnable = object : Runnable {
        override fun run() {
            if (hasPendingDefinitionSwitch()) {
                Logger.log(TAG, "skip start runnable during definition switch: feedId=$feedId")
                return
            }
            resumeVideo(true)
            if (!isHostFragmentVisible()) pauseVideo(false)
        }
    }
    /**
     * Audio-state changes (playing, playWhenReady, volume) run the registered runnable. Zero video
     * sizes are ignored; real sizes are stored, the callback's onPlayError runs and the fullscreen
     * resize mode is updated.
     */
    private val mVideoListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            onAudioStateChanged?.run()
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            onAudioStateChanged?.run()
        }

        override fun onRenderedFirstFrame() {
            mCallback?.onRenderedFirstFrame()
        }
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            val videoWidth = videoSize.width
            val videoHeight = videoSize.height
            if (videoWidth == 0 || videoHeight == 0) {
                return
            }
            mVideoWidth = videoWidth
            mVideoHeight = videoHeight
            mCallback?.onPlayError()
            updateFullscreenLayout()
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
        }

        override fun onVolumeChanged(volume: Float) {
            onAudioStateChanged?.run()
        }
    }

    /**
     * 手势开始时隐藏播放状态图标，结束时恢复
     */
    private val mGestureStatusListener = object : GestureStatusListener {

        private var lastVisibility = true
        private var hasBegin = false

        // Remembers whether the status icon was visible so onEnd can restore it; both ends also
        // reset any split transform.
        override fun onBegin() {
            lastVisibility = ivVideoStatus.visibility == VISIBLE
            resetSevenSplitTransform()
            ivVideoStatus.visibility = INVISIBLE
            setLoadingBarVisibility(View.GONE)
            hasBegin = true
        }

        override fun onEnd() {
            // An end without a begin does nothing.
            if (hasBegin) {
                resetSevenSplitTransform()
                ivVideoStatus.visibility = if (lastVisibility) VISIBLE else INVISIBLE
                setLoadingBarVisibility(View.GONE)
                hasBegin = false
            }
        }

        override fun isProgressShowing(): Boolean {
            return mFragment?.hasDiscoverProgress() == true
        }
    }

    /**
     * 交给管理的手势回调用于让PagerFragment响应
     */
    private val mPlayerGesture = object : PlayerGestureListener {
        // Returns false when the callback throws, after printing the trace.
        override fun onTouch(event: MotionEvent): Boolean {
            try {
                mCallback?.onTouchEvent(event)
            } catch (e: Throwable) {
                e.printStackTrace()
                // 打印运行时错误
                return false
            }
            return true
        }

        // Non-immersive pages hand the tap to onPlayCompleted. Otherwise the first matching case
        // wins: playing pauses unless fullscreen (the tap is consumed either way), paused resumes,
        // status 5, the finished status in MediaStatusListener, retries, a clickable status icon
        // is clicked, no cache posts the start runnable, and anything else resumes.
        override fun onSingleTap(event: MotionEvent): Boolean {
            if (!isImmersiveFragment()) {
                mCallback?.onPlayCompleted()
                return true
            }
            return if (isPlayingVideo()) {
                if (mCallback?.isFullscreen() != true) {
                    pauseVideo(true)
                    mCallback?.onPlayToggled(false)
                }
                true
            } else if (isPlayerOperating) {
                resumeVideo(true)
                mCallback?.onPlayToggled(true)
                true
            } else if (videoStatus == 5) {
                retryOnNetworkError()
                true
            } else if (ivVideoStatus.visibility == VISIBLE && ivVideoStatus.hasOnClickListeners()) {
                ivVideoStatus.performClick()
                true
            } else if (mVideoCache == null) {
                post(mStartPlayRunnable)
                true
            } else {
                resumeVideo(true)
                true
            }
        }

        override fun onCoverShown() {
            mCallback?.onCoverShown()
        }

        override fun onProgressUpdated(current: Long, max: Long) {
            mCallback?.onProgressUpdated(current, max)
        }

        override fun onBufferUpdated(current: Long, duration: Long) {
            mCallback?.onBufferUpdated(current, duration)
        }

        override fun onVideoRemoved() {
            mCallback?.onVideoRemoved()
        }

        // Turning the volume up while muted calls onPageResumed and unmutes through the parent's
        // VideoMuteController, or through the fragment when the parent is not one.
        override fun onVolumeAdjusted(direction: Int) {
            if (direction > 0 && isMute()) {
                val fragment = mFragment ?: return
                fragment.onPageResumed()
                val parentFragment = fragment.parentFragment
                val controller = parentFragment as? VideoMuteController
                when {
                    controller != null -> controller.setMutedFor(fragment, false)
                    else -> fragment.shouldHandleMute(false)
                }
            }
        }

        // The remaining gesture queries delegate to the receiver's gesture implementation.
        override fun onGestureEnd() = videoReceiver.playerGestureImp.onContinueEvent()
        override fun isGestureEnabled() = videoReceiver.playerGestureImp.isVideoPrepare()
        override fun getDuration(): Long = videoReceiver.playerGestureImp.getDuration()
        override fun getPosition(): Long = videoReceiver.playerGestureImp.getPosition()
        override fun seekTo(position: Long) {
            videoReceiver.playerGestureImp.handleModifyProgress(position)
        }
    }

    /**
     * 侧边长按监听实现
     */
    private val broadSideLongPressListener = object : PlayerBroadSideLongPressListener {
        private var lastPlaybackSpeed: Float = 1.0f
        // 上次是否长按过
        private var isLongPressing = false
        // 是否已经滑出
        private var isOverSide = false
        // 100dp 转换为像素值（根据屏幕密度动态计算）
        private val dp100ToPx = DisplayUtil.dp2px(this@VideoContainerLayout.context, 100f)

        /**
         * 延迟恢复的 Runnable
         */
        private var delayedRestoreRunnable: Runnable? = null

        override fun onSideRelease(area: PlayerBroadSideLongPressListener.SideArea) {
            // 取消之前的延迟恢复任务（防止冲突）
            cancelDelayedRestore()

            //更新速度
            val currentSpeedSettings = resolveSpeedSettings(area) ?: return
            // The speed before the press; restored when the press ends unlocked.
            lastPlaybackSpeed = getVideoInfo().playbackSpeed
            isLongPressing = true
            // Only changes speed when the side's speed differs; if equal the unlock message is
            // shown.
            if (lastPlaybackSpeed != currentSpeedSettings.speed) {
                mFragment?.onPlaybackSpeedChanged(currentSpeedSettings.speed, "1", false)
            }
            val message = if (lastPlaybackSpeed == currentSpeedSettings.speed) {
                currentSpeedSettings.unlockMessage
            } else {
                currentSpeedSettings.lockMessage
            }
            dispatchToast(message, autoDismiss = false)

            // 显示速度图标
            VideoPlaybackSpeedGuideView.checkAndShowGuideView(videoReceiver.gestureView)

            // 触发速度图标显示动画
            mCallback?.onPressStateChanged(true)
        }

        override fun onSideScroll(
            area: PlayerBroadSideLongPressListener.SideArea,
            deltaX: Float,
            deltaY: Float
        ) {
            // 设置参数
            val currentSpeedSettings = resolveSpeedSettings(area) ?: return
            // 根据向上滑动和向下滑动，设置不同的参数
            val (proxyDeltaY, lockingMessage, unlockingMessage) = if (lastPlaybackSpeed == currentSpeedSettings.speed) {
                Triple(deltaY, currentSpeedSettings.unlockingMessage, currentSpeedSettings.unlockMessage)
            } else {
                Triple(-deltaY, currentSpeedSettings.lockingMessage, currentSpeedSettings.lockMessage)
            }
            updateOverSide(proxyDeltaY, lockingMessage, unlockingMessage)
        }

        override fun onSideMove(
            area: PlayerBroadSideLongPressListener.SideArea,
            deltaX: Float,
            deltaY: Float
        ) {
            // 设置参数
            val currentSpeedSettings = resolveSpeedSettings(area)
            // No settings for the area ends the press: a long press restores its speed and clears
            // the toast, and the state and guide are reset.
            if (currentSpeedSettings == null) {
                // 如果是从速度播放中恢复
                if (isLongPressing) {
                    mFragment?.onPlaybackSpeedChanged(lastPlaybackSpeed, "1", true)
                    mCallback?.showVideoToast("")
                }
                // 恢复倍速变量
                isOverSide = false
                isLongPressing = false
                VideoPlaybackSpeedGuideView.removeGuideView(videoReceiver.gestureView)
                // 触发速度图标隐藏动画
                mCallback?.onPressStateChanged(false)
                return
            }

            val (proxyDeltaY, currentSpeed, message) = if (lastPlaybackSpeed == currentSpeedSettings.speed) {
                // 根据向上滑动和向下滑动，设置不同的参数
                Triple(deltaY, 1f, currentSpeedSettings.unlockedMessage)
            } else {
                // 根据向上滑动和向下滑动，设置不同的参数
                Triple(-deltaY, currentSpeedSettings.speed, currentSpeedSettings.lockedMessage)
            }

            // 调整播放器
            val isLocked = isOverSide && proxyDeltaY >= dp100ToPx
            if (isLocked) {
                mFragment?.onPlaybackSpeedChanged(currentSpeed, "1", true)
                dispatchToast(message, autoDismiss = true)
                val pageName = if (mFragment?.parentFragment != null) PageLogUtil.getFragmentPageName(mFragment?.parentFragment) else PageLogUtil.getPageName(mContext)
                VideoLogHelper.logSpeedChange(PageLogUtil.getPageInfo(mFragment), getPlayId(), feedEntity, "1", "${currentSpeed}x")
            } else {
                mFragment?.onPlaybackSpeedChanged(lastPlaybackSpeed, "1", true)
                mCallback?.showVideoToast("")
            }

            // 恢复倍速变量
            isOverSide = false
            isLongPressing = false

            // 隐藏速度图标
            VideoPlaybackSpeedGuideView.removeGuideView(videoReceiver.gestureView)

            // 触发速度图标隐藏动画
            if (isLocked) {
                // 操作完成，延迟1秒后触发恢复动画
                val restoreRunnable = Runnable { mCallback?.onPressStateChanged(false) }
                mHandler.postDelayed(restoreRunnable, 1000)
                delayedRestoreRunnable = restoreRunnable
            } else {
                // 长按抬起时触发隐藏动画
                mCallback?.onPressStateChanged(false)
            }
        }

        /**
         * 取消延迟恢复任务
         */
        private fun cancelDelayedRestore() {
            delayedRestoreRunnable?.let { mHandler.removeCallbacks(it) }
            delayedRestoreRunnable = null
        }

        private fun updateOverSide(
            proxyDeltaY: Float,
            lockingMessage: VideoSpeedConfig.VideoSpeedToastData,
            unlockingMessage: VideoSpeedConfig.VideoSpeedToastData
        ) {
            // Toggles the over-side state, with a toast, each time the 100 dp line is crossed in
            // either direction.
            if (isOverSide) {
                // 已经滑出，如果退回就显示未锁定提示
                if (proxyDeltaY < dp100ToPx) {
                    dispatchToast(unlockingMessage, autoDismiss = false)
                    isOverSide = false
                }

            } else {
                if (proxyDeltaY < dp100ToPx) {
                    // 未滑出挂起
                } else {
                    dispatchToast(lockingMessage, autoDismiss = false)
                    isOverSide = true
                }
            }
        }

        // The settings are looked up by side area.
        private fun resolveSpeedSettings(area: PlayerBroadSideLongPressListener.SideArea): VideoSpeedConfig? =
            VideoSpeedConfig.speedConfigs[area]
    }

    /**
     * 全屏长按监听器，用于2倍速长按快进
     */
    private val fullScreenLongPressListener = object : FullScreenLongPressListener() {
        private var lastPlaybackSpeed: Float = 1.0f
        private var isLongPressing = false

        override fun onLongPressStart() {
            // The earlier speed is kept to restore on release; a paused player resumes, and 2x is
            // only set when not already active.
            lastPlaybackSpeed = getVideoInfo().playbackSpeed
            isLongPressing = true

            if (isPlayerOperating) {
                resumeVideo(true)
            }

            // 调整倍速并显示toast
            if (lastPlaybackSpeed != 2f) {
                setPlaybackSpeed(2f)
            }
            mCallback?.onSeekStart()
            mCallback?.showLottieToast(highlightSpeed("2倍速 快进中"), "lottie/playback_speed_right.json", false)
        }

        override fun onLongPressEnd() {
            // Acts only after a start; restores the earlier speed and clears the toast.
            if (isLongPressing) {
                isLongPressing = false
                // 恢复原来的播放速度
                setPlaybackSpeed(lastPlaybackSpeed)
                mCallback?.showVideoToast("")
            }
        }
    }

    /**
     * videoContainer的生命周期
     */
    var lifeEvent = Lifecycle.Event.ON_CREATE
        private set


    /**
     * Installs the resize resolver at construction; onSizeChanged installs it again when the size
     * changes.
     */
    init {
        glVideoPlayer.setDisplayResolver(defaultVideoResize)
    }

    /**
     * The outline excludes the bottom padding; when that leaves no height, the full view is used.
     */
    private val immersiveContainerOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val bottomPadding = playerBottomPadding
            val height = view.height - bottomPadding
            if (view.width > 0 && height > 0) {
                outline.setRect(0, 0, view.width, height)
            } else {
                outline.setRect(0, 0, view.width, view.height)
            }
        }
    }


    /**
     * Holds the container weakly, so callbacks after it is collected do nothing. Stores the
     * status, notifies the callback twice, then runs the status handler.
     */
    private class MediaStatusListener(
        private val containerRef: WeakReference<VideoContainerLayout>?
    ) : StatusCallback {

        override fun onStatus(status: Int, msg: String?) {
            containerRef?.get()?.apply {
                val lastStatus = videoStatus
                videoStatus = status
                mCallback?.onVideoStatusChanged(status)
                mCallback?.onStatusNotified(status)
                if (mVideoPlayer != null) {
                    logTrace("video status $status, position ${videoReceiver.currentPosition}, playId ${mVideoPlayer?.getCurrentIdForLog()}")
                }
                when (status) {
                    5 -> {//播放完成
                        stopStallDetection()
                        logTrace("MediaStatusCallback status FINISHED")
                        // Only a change into the finished status completes playback; repeats are
                        // ignored.
                        if (lastStatus != status){
                            onPlaybackComplete()
                        }
                        logTrace("video finished finish $feedId square ${squareId}")
                    }

                    6 -> {//播放出错
                        stopStallDetection()
                        logTrace("MediaStatusCallback status ERROR")
                        // An error during a switch settles it as failed with the player message;
                        // otherwise the error overlay appears.
                        if (pendingDefinitionSwitch != null) {
                            onDefinitionSwitchResult(
                                false,
                                msg ?: ""
                            )
                        } else {
                            handleNetworkStatus()
                        }
                    }

                    0, 2 -> {//准备中/缓冲中
                        logTrace("MediaStatusCallback status PREPARE/BUFFERING $status")
                        // Stall sampling starts on buffering only, not on prepare.
                        if (status == 2) {
                            startStallDetection()
                        }
                        onPlayerLoading()
                    }

                    1 -> {//首帧
                        hideLoadingStatus()
                        // Settles a pending switch as successful, or is ignored when the first
                        // frame is not from the target cache.
                        onDefinitionSwitchResult(true, "")
                        logTrace("MediaStatusCallback status FIRST_FRAME")
                        if (isHostFragmentVisible()) {
                            val rect = Rect()
                            videoReceiver.getGlobalVisibleRect(rect)
                            val exposeHeight = rect.bottom - rect.top
                            val coverHeight = videoReceiver.measuredHeight
                            logTrace("Video Drawer exposeHeight:$exposeHeight,coverHeight:$coverHeight")
                            // Exposure counts when at least two thirds of the receiver is visible:
                            // a 900 px receiver needs 600 px on screen.
                            EventBusHelper.post(VideoExposeEvent(exposeHeight >= coverHeight * 2.0f / 3))
                            // No visible or measured height means the reveal waits for layout.
                            if (exposeHeight <= 0 || coverHeight <= 0) {
                                waitFirstFrameLayout()
                            } else {
                                showFirstFrame()
                            }
                        } else {
                            showFirstFrame()
                        }
                        val hostFragment = mFragment?.parentFragment as? AbsVideoStreamFragment
                        //有任务弹窗显示时不上报首帧
                        val dialogShow = hostFragment?.isAnyTaskDialogShowing() == true
                        // A start is reported only on a visible page with no task dialog;
                        // otherwise playback is paused.
                        if (isHostFragmentVisible() && !dialogShow) {
                            if (playingStartTimeForHistory <= 0) {
                                logTrace("111 FIRST_FRAME: ${this@MediaStatusListener.hashCode()}")
                                playingStartTimeForHistory = SystemClock.elapsedRealtime()
                            }
                            mCallback?.onPlayStarted()
                            notifyPlayInfo()
                        } else {
                            pauseVideo(false)
                        }
                    }

                    3 -> {// 播放器处在一个正常播放的状态
                        hideLoadingStatus()
                        (mFragment?.parentFragment as? AbsVideoStreamFragment)?.notifyPlayerRendered()
                        logTrace("MediaStatusCallback status PLAYING")
                        onPlayerPlaying()
                        logTrace("video playing feed $feedId square ${squareId}")
                    }

                    4 -> {// 播放器处在暂停状态
                        hideLoadingStatus()
                        logTrace("MediaStatusCallback status PAUSE")
                        showPausedState()
                        logTrace("video pause feed $feedId square ${squareId}")
                    }
                    else -> {
                    }

                }
            }

        }

    }

   
    /**
     * A cover tap posts the start runnable unless a switch is pending; back is never handled here.
     */
    private class CoverClickListener(private val containerRef: WeakReference<VideoContainerLayout>?) : CoverListener {

        override fun onCoverClick() {
            val container = containerRef?.get() ?: return
            if (container.hasPendingDefinitionSwitch()) {
                Logger.info(
                    "VideoContainerLayout",
                    "skip cover click during definition switch: feedId=${container.feedId}"
                )
                return
            }
            container.post(container.mStartPlayRunnable)
        }

        override fun onBack(): Boolean {
            return false
        }

        fun onCoverVisibilityChanged(visible: Boolean) {

        }

        fun onDefinitionUnfold(unfold: Boolean): Boolean {
            return false
        }

    }

   
    /**
     * Weakly held like the status listener. Positions are stored, logged every tenth tick,
     * reported unless the user is seeking, and drive the badge.
     */
    private class PlaybackProgressListener(private val containerRef: WeakReference<VideoContainerLayout>?) : ProcessListener {
        private var count = 0L
        private var duration = 0L


        override fun onCurrentPosition(currentPosition: Long) {
            containerRef?.get()?.apply {
                lastPlayedPosition = currentPosition
                if (count % 10 == 0L) {
                    logTrace("onCurrentPosition: $currentPosition, ${this@PlaybackProgressListener.hashCode()}")
                }
                count++
                if (!videoReceiver.coverView.isSeeking()) {
                    mCallback?.onPositionReported(currentPosition = currentPosition,
                            duration = duration,
                            playingStartTimeForHistory = playingStartTimeForHistory)
                }
                updateDramaIdentification(currentPosition)
            }

        }

        override fun onDuration(duration: Long) {
            containerRef?.get()?.apply {
                // The progress max is in 100 ms units: 125000 ms gives 1250. The log counter
                // restarts and the duration is kept for position reports.
                val max = duration.toInt() / 100
                mCallback?.setMaxProgress(max)
                this@PlaybackProgressListener.count = 0L
                this@PlaybackProgressListener.duration = duration
            }
        }

        override fun onBufferPosition(bufferPosition: Long) {

        }
    }


    /**
     * Host-side hooks; every call is made through a nullable reference, so none are invoked after
     * release.
     */
    interface StateCallback {
        //播放器状态变化回调
        fun onStatusNotified(videoStatus: Int)
        fun onRenderedFirstFrame()
        fun onPlayCompleted()
        fun onPlayPaused()
        fun onPlayReset()
        fun onPlayResumed()
        fun onPlayInfoSet(playId: String, videoInfo: VideoInfo)
        fun onRetryRequested(runnable: Runnable)

        fun onFinishedStateChanged(forceFinished: Boolean)

        fun onCoverShown()
        fun onCoverHidden()

        fun onProgressUpdated(progressMs: Long, durationMs: Long)

        fun onBufferUpdated(progressMs: Long, durationMs: Long)

        fun onVideoRemoved()
        fun onTouchEvent(event: MotionEvent)
        fun onPressStateChanged(press: Boolean)

        fun onSeekStart()
        fun onSeekEnd()
        fun onPlayStarted()
        fun onPlayToggled(isPlay: Boolean)
        fun onPlayError()
        fun setMaxProgress(max: Int)
        fun onVideoStatusChanged(videoStatus: Int)

        fun onPositionReported(currentPosition: Long, duration: Long, playingStartTimeForHistory: Long)

        /**
         * The defaults let callers pass only the message; the press-end paths here pass an empty
         * message.
         */
        fun showVideoToast(
            msg: CharSequence,
            drawableStart: Int = 0,
            autoDismiss: Boolean = true
        )

        fun showWarning(warning: VideoStallEvent)
        fun isDrawerShowing(): Boolean
        fun isFullscreen(): Boolean
        fun showLottieToast(msg: CharSequence, lottieAsset: String, autoDismiss: Boolean)
        fun hideToast()
        fun isPlaying(): Boolean
        fun setToastVisibility(visibility: Int)

    }

    //清晰度切换专用：记录切换目标及切换前的播放状态
    private data class PendingDefinitionSwitch(
        val target: DefinitionItem,
        val reason: VideoDefinitionSwitchReason,
        val targetInfo: VideoInfo,
        val targetCache: VideoCache,
        val oldInfo: VideoInfo?,
        val oldCache: VideoCache?,
        val oldPosition: Long,
        val callback: DefinitionCallback,
        val timeoutRunnable: Runnable
    )
}
