package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.guesture.FullScreenLongPressListener
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerBroadSideLongPressListener
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGestureListener
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoDisplayResolver
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoPlaybackSpeedSettings
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoPlaybackSpeedGuideView
import com.netease.gl.compfeed.videomute.VideoMuteController
import com.netease.gl.glbase.log.page.core.PageLogUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.servicecc.model.CCVideoInfo
import eightbitlab.com.blurview.BlurTarget
import kotlin.Triple
import videostall.VideoStallDetector
import mediaevent.MediaEvent
import gesturestatus.GestureStatusListener

@OptIn(UnstableApi::class)
class VideoContainerLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlurTarget(mContext, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true and declared before every lazy finder, so the child views
     * exist the first time any of those lookups runs.
     */
    private val rootView: View =
        LayoutInflater.from(mContext).inflate(R.layout.layout_video_container, this, true)
    private val glVideoPlayer by lazy { findVideoPlayerView() }
    private val llVideoStatus by lazy { findVideoStatusLayout() }
    private val svgaStart by lazy { findSvgaStartView() }
    private val svgaStop by lazy { findSvgaStopView() }
    private val ivVideoStatus by lazy { findVideoStatusView() }
    private val ivLandscapeCenterStatus by lazy { findLandscapeCenterStatusView() }
    /**
     * Hiding the centre icon also clears the playing target, so the next show starts from a known
     * state.
     */
    private val mHideLandscapeCenterStatusRunnable = object : Runnable {
        override fun run() {
            ivLandscapeCenterStatus.visibility = View.INVISIBLE
            setCenterStatusTargetPlaying(false)
        }
    }
    private val ivVideoErrorStatus by lazy { findVideoErrorStatusView() }
    private val tvVideoErrorTip by lazy { findVideoErrorTipView() }
    private val ivVideoLoadingStatus by lazy { findVideoLoadingStatusView() }
    private val tvVideoLoadingTip by lazy { findVideoLoadingTipView() }

    private val ivCover by lazy { findCoverView() }
    private var coverOriginal: String? = null
    private val mediaDeleted by lazy { findMediaDeletedView() }
    private val contentFrame by lazy { findContentFrame() }
    /**
     * 短剧标识布局
     */
    private val llIdentification by lazy { findDramaIdentificationView() }

    private val ivAiIcon by lazy { findDramaAiIconView() }

    /**
     * 备案号文案
     */
    private val tvFilingNumber by lazy { findFilingNumberView() }
    private val videoReceiver: GLVideoPlayer
        get() = glVideoPlayer

    /**
     * Bound to the main looper, so delayed tasks such as the speed restore touch views on the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 网速记录器
     */
    private val networkQualityRecorder by lazy { VideoLogHelper.getInstance() }
    private var preferPlayerHashcode = -1

    private var prePlaybackSpeed = 1f
    private var mVideoWidth: Int = -1
    private var mVideoHeight: Int = -1
    private val videoStallDetector = VideoStallDetector(
        onEvent = ::onVideoStallEvent
    )
    /**
     * The stall is closed before the deferred start runs, so the detector does not count that
     * start as part of the stall.
     */
    private val videoStallDurationRunnable = object : Runnable {
        override fun run() {
            videoStallDetector.endStall()
            runDeferredStart()
        }
    }

    /**
     * Every layout pass retries the pending split, so it is applied once the view has real bounds.
     */
    private val sevenSplitLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        applyPendingSevenSplit()
    }
    /**
     * Layout passes that leave the bounds unchanged are ignored. Any other pass posts the work, so
     * it runs after the current layout finishes instead of inside it. Nothing happens when no
     * active bounds are pending.
     */
    private val activeSevenSplitLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return@OnLayoutChangeListener
        }
        val activeBounds = peekActiveSevenSplitBounds() ?: return@OnLayoutChangeListener
        post(ActiveSevenSplitRunnable(this, activeBounds))
    }

    /**
     * 首帧等待布局超时的 Runnable
     */
    private val firstFrameLayoutTimeoutRunnable = object : Runnable {
        override fun run() {
            val measuredWidth = videoReceiver.measuredWidth
            val measuredHeight = videoReceiver.measuredHeight

            // The wait ends only when the player has a non-zero measured size and the host is
            // visible. Otherwise the listener is attached again and this timeout can repeat as
            // often as it fires.
            if (context != null && isHostFragmentVisible() && measuredWidth > 0 && measuredHeight > 0) {
                resetVideoLayoutForPendingDisplay("timeout")
                logTrace("FIRST_FRAME wait layout timeout show: measured=${measuredWidth}x${measuredHeight}")
                resetVideoState()
            } else {
                logTrace("FIRST_FRAME wait layout timeout, keep waiting: measured=${measuredWidth}x${measuredHeight}, visible=${isHostFragmentVisible()}")
                runAttachFirstFrameListener()
                recordFirstFrameWait("firstFrameTimeout")
            }
        }
    }
    private val defaultVideoResize = VideoDisplayResolver(this)

    var onAudioStateChanged: Runnable? = null

    /**
     * 监听视频url变化
     */
    private val mMediaUrlObserver = Observer<String?> { url ->
        var url = url
        if (url == null) {
            url = ""
        }
        // Checks run in a fixed order: a blocked medium only refreshes state, a pending definition
        // switch skips the update, and only then is the URL compared.
        if (media?.mediumBlock == true) {
            refreshPlayerState()
            return@Observer
        }
        if (hasPendingDefinitionSwitch()) {
            Logger.log(TAG, "skip media url update during definition switch: feedId=$feedId, url=$url")
            return@Observer
        }
        val videoInfo = this.videoInfo ?: return@Observer
        // The same URL is ignored only while attached and without a network error. After a network
        // error, the same URL restarts playback.
        if (TextUtils.equals(videoInfo.url, url) && isAttachedPlayer && !isNetworkError) return@Observer
        // 否则就开始播放
        logTrace("mMediaUrlObserver onChanged() start, url: $url")
        videoReceiver.coverView.setPlayImage(null)
        videoReceiver.setShutterBackgroundColor(Color.TRANSPARENT)
        videoReceiver.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        logTrace("mMediaUrlObserver onChanged() GLVideoPlayer.getInstance().startVideo() ---start---, \nurl: $url")

        val player = getPlayerOf()
        val cache = createVideoCache(videoInfo, url)
        cache.setResumeFromHistory(!seekToStartOnPlay)
        // A page whose host is not visible starts muted, as does any page when the user has muted.
        cache.isMute = getIsMute() || !isHostFragmentVisible()
        startVideoPlayback(player, cache, url) {
            videoReceiver.videoCache = cache
            isAttachedPlayer = true
            isNeedRelease = true
        }
        logTrace("mMediaUrlObserver onChanged() GLVideoPlayer.getInstance().startVideo(), ---end---, \nurl: $url")
        // seekToStartOnPlay is one-shot. It is cleared after each start, so later URL changes
        // resume from history again.
        seekToStartOnPlay = false
    }

    /**
     * 监听cc.videoInfo变化
     */
    private val mVideoInfoObserver = Observer<CCVideoInfo?> { ccVideoInfo ->
        if (ccVideoInfo == null) return@Observer
        val pageName = if (fragment?.parentFragment != null) PageLogUtil.getFragmentPageName(fragment?.parentFragment) else PageLogUtil.getPageName(mContext)
        // When feedId is null, "-9999" is reported in its place.
        ComponentRegistry.get().ccService().reportVideoState(pageName, feedId ?: "-9999", ccVideoInfo.state.toString())
        if (ccVideoInfo.state < 6) {
            refreshPlayerState()
            EventBusHelper.post(MediaEvent(media?.url))
        }
        if (!TextUtils.isEmpty(ccVideoInfo.coverOriginal)) {
            coverOriginal = ccVideoInfo.coverOriginal
            // The cover is loaded only while no frame has been rendered.
            if (!hasRenderedFirstFrame()) {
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
            // Like the URL observer, a start request is dropped while a definition switch is
            // pending.
            if (hasPendingDefinitionSwitch()) {
                Logger.log(TAG, "skip start runnable during definition switch: feedId=$feedId")
                return
            }
            onPlayClicked()
            // Playback is started first and then paused at once when the host is not visible, so
            // an off-screen page does not keep playing.
            if (!isHostFragmentVisible()) pauseVideo(false)
        }
    }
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
            callback?.onRenderedFirstFrame()
        }
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            super.onVideoSizeChanged(videoSize)
            val videoWidth = videoSize.width
            val videoHeight = videoSize.height
            // Zero sizes are ignored, so mVideoWidth and mVideoHeight keep the last non-zero
            // values. They stay -1 until the first one arrives.
            if (videoWidth == 0 || videoHeight == 0) {
                return
            }
            mVideoWidth = videoWidth
            mVideoHeight = videoHeight
            callback?.onPlayError()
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

        override fun onBegin() {
            // The icon's visibility is saved here so onEnd can restore it. hasBegin makes an onEnd
            // without a matching onBegin do nothing.
            lastVisibility = ivVideoStatus.visibility == VISIBLE
            resetSevenSplitTransform()
            ivVideoStatus.visibility = INVISIBLE
            applyLoadingBarVisibility(View.GONE)
            hasBegin = true
        }

        override fun onEnd() {
            if (hasBegin) {
                resetSevenSplitTransform()
                ivVideoStatus.visibility = if (lastVisibility) VISIBLE else INVISIBLE
                applyLoadingBarVisibility(View.GONE)
                hasBegin = false
            }
        }

        override fun isProgressShowing(): Boolean {
            return fragment?.hasDiscoverProgress() == true
        }
    }

    /**
     * 交给管理的手势回调用于让PagerFragment响应
     */
    private val mPlayerGesture = object : PlayerGestureListener {
        override fun onTouch(event: MotionEvent): Boolean {
            // An exception from the callback is printed and reported as unhandled (false) instead
            // of propagating into touch dispatch.
            try {
                callback?.onTouchEvent(event)
            } catch (e: Throwable) {
                e.printStackTrace()
                // 打印运行时错误
                return false
            }
            return true
        }

        override fun onSingleTap(event: MotionEvent): Boolean {
            // On a non-immersive page, a tap only forwards onPlayCompleted. On an immersive page,
            // the branches below are tried in order and the first match wins.
            if (!isImmersiveFragment) {
                callback?.onPlayCompleted()
                return true
            }
            return if (isPlayerReleased) {
                if (callback?.isFullscreen != true) {
                    pauseVideo(true)
                    callback?.onPlayToggled(false)
                }
                true
            } else if (isPlayerOperating) {
                resumeVideo(true)
                callback?.onPlayToggled(true)
                true
            } else if (videoStatus == 5) {
                retryPlay()
                true
            } else if (ivVideoStatus.visibility == VISIBLE && ivVideoStatus.hasOnClickListeners()) {
                ivVideoStatus.performClick()
                true
            } else if (videoCache == null) {
                runOnLayout(mStartPlayRunnable)
                true
            } else {
                resumeVideo(true)
                true
            }
        }

        override fun onCoverShown() {
            callback?.onCoverShown()
        }

        override fun onProgressUpdated(current: Long, max: Long) {
            callback?.onProgressUpdated(current, max)
        }

        override fun onBufferUpdated(current: Long, duration: Long) {
            callback?.onBufferUpdated(current, duration)
        }

        override fun onVideoRemoved() {
            callback?.onVideoRemoved()
        }

        override fun onVolumeAdjusted(direction: Int) {
            // Only raising the volume while muted unmutes, through the parent VideoMuteController
            // when there is one. Lowering never changes mute.
            if (direction > 0 && getIsMute()) {
                val fragment = fragment ?: return
                fragment.onPageResumed()
                val parentFragment = fragment.parentFragment
                val controller = parentFragment as? VideoMuteController
                when {
                    controller != null -> controller.unmute(fragment)
                    else -> fragment.shouldHandleMute(false)
                }
            }
        }

        override fun onGestureEnd() = videoReceiver.playerGestureImp.onGestureEnd()
        override fun isGestureEnabled() = videoReceiver.playerGestureImp.isGestureEnabled()
        override fun getDuration(): Long = videoReceiver.playerGestureImp.getDuration()
        override fun getPosition(): Long = videoReceiver.playerGestureImp.getPosition()
        override fun seekTo(position: Long) {
            videoReceiver.playerGestureImp.seekTo(position)
        }
    }

    /**
     * 侧边长按监听实现
     */
    private val broadSideLongPressListener = object : PlayerBroadSideLongPressListener() {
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
            // The speed in effect at press time is kept, so a release that does not lock can
            // restore it exactly.
            lastPlaybackSpeed = videoInfo.playbackSpeed
            isLongPressing = true
            if (lastPlaybackSpeed != currentSpeedSettings.targetSpeed()) {
                fragment?.onPlaybackSpeedChanged(currentSpeedSettings.targetSpeed(), "1", false)
            }
            val message = if (lastPlaybackSpeed == currentSpeedSettings.targetSpeed()) {
                currentSpeedSettings.restorePressHint()
            } else {
                currentSpeedSettings.lockPressHint()
            }
            applyFeedData(message, isScrollEvent = false)

            // 显示速度图标
            VideoPlaybackSpeedGuideView.show(videoReceiver.gestureView)

            // 触发速度图标显示动画
            callback?.onPressStateChanged(true)
        }

        override fun onSideScroll(
            area: PlayerBroadSideLongPressListener.SideArea,
            deltaX: Float,
            deltaY: Float
        ) {
            // 设置参数
            val currentSpeedSettings = resolveSpeedSettings(area) ?: return
            // 根据向上滑动和向下滑动，设置不同的参数
            val (proxyDeltaY, lockingMessage, unlockingMessage) = if (lastPlaybackSpeed == currentSpeedSettings.targetSpeed()) {
                Triple(deltaY, currentSpeedSettings.restoreReleaseHint(), currentSpeedSettings.restorePressHint())
            } else {
                Triple(-deltaY, currentSpeedSettings.lockReleaseHint(), currentSpeedSettings.lockPressHint())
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
            // When the area no longer resolves to settings, a press in progress is undone by
            // restoring lastPlaybackSpeed. The state and the guide view are then reset.
            if (currentSpeedSettings == null) {
                // 如果是从速度播放中恢复
                if (isLongPressing) {
                    fragment?.onPlaybackSpeedChanged(lastPlaybackSpeed, "1", true)
                    callback?.showVideoToast("")
                }
                // 恢复倍速变量
                isOverSide = false
                isLongPressing = false
                VideoPlaybackSpeedGuideView.hide(videoReceiver.gestureView)
                // 触发速度图标隐藏动画
                callback?.onPressStateChanged(false)
                return
            }

            val (proxyDeltaY, currentSpeed, message) = if (lastPlaybackSpeed == currentSpeedSettings.targetSpeed()) {
                // 根据向上滑动和向下滑动，设置不同的参数
                Triple(deltaY, 1f, currentSpeedSettings.restoredMessage())
            } else {
                // 根据向上滑动和向下滑动，设置不同的参数
                Triple(-deltaY, currentSpeedSettings.targetSpeed(), currentSpeedSettings.lockedMessage())
            }

            // 调整播放器
            val isLocked = isOverSide && proxyDeltaY >= dp100ToPx
            if (isLocked) {
                fragment?.onPlaybackSpeedChanged(currentSpeed, "1", true)
                applyFeedData(message, isScrollEvent = true)
                val pageName = if (fragment?.parentFragment != null) PageLogUtil.getFragmentPageName(fragment?.parentFragment) else PageLogUtil.getPageName(mContext)
                VideoLogHelper.reportPlaybackSpeed(pageName, playId, feedEntity, "1", "${currentSpeed}x")
            } else {
                fragment?.onPlaybackSpeedChanged(lastPlaybackSpeed, "1", true)
                callback?.showVideoToast("")
            }

            // 恢复倍速变量
            isOverSide = false
            isLongPressing = false

            // 隐藏速度图标
            VideoPlaybackSpeedGuideView.hide(videoReceiver.gestureView)

            // 触发速度图标隐藏动画
            if (isLocked) {
                // 操作完成，延迟1秒后触发恢复动画
                val restoreRunnable = DelayedRestoreRunnable(this@VideoContainerLayout)
                // The 1000 ms restore is kept in delayedRestoreRunnable, so the next press can
                // cancel it before it fires.
                mHandler.postDelayed(restoreRunnable, 1000)
                delayedRestoreRunnable = restoreRunnable
            } else {
                // 长按抬起时触发隐藏动画
                callback?.onPressStateChanged(false)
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
            lockingMessage: VideoPlaybackSpeedSettings.Message,
            unlockingMessage: VideoPlaybackSpeedSettings.Message
        ) {
            // The flag flips only when the threshold is crossed. Each crossing shows its hint once
            // rather than on every scroll event.
            if (isOverSide) {
                // 已经滑出，如果退回就显示未锁定提示
                if (proxyDeltaY < dp100ToPx) {
                    applyFeedData(unlockingMessage, isScrollEvent = false)
                    isOverSide = false
                }

            } else {
                if (proxyDeltaY < dp100ToPx) {
                    // 未滑出挂起
                } else {
                    applyFeedData(lockingMessage, isScrollEvent = false)
                    isOverSide = true
                }
            }
        }

        // The settings resolved depend on whether the host context is GlVideoStreamActivityV2.
        private fun resolveSpeedSettings(area: PlayerBroadSideLongPressListener.SideArea): VideoPlaybackSpeedSettings? =
            VideoPlaybackSpeedSettings.resolve(area, mContext is GlVideoStreamActivityV2)
    }

    /**
     * 全屏长按监听器，用于2倍速长按快进
     */
    private val fullScreenLongPressListener = object : FullScreenLongPressListener() {
        private var lastPlaybackSpeed: Float = 1.0f
        private var isLongPressing = false

        override fun onLongPressStart() {
            lastPlaybackSpeed = videoInfo.playbackSpeed
            isLongPressing = true

            // With isPlayerOperating set, the video is resumed before the 2x speed-up so the
            // fast-forward is visible.
            if (isPlayerOperating) {
                resumeVideo(true)
            }

            // 调整倍速并显示toast
            if (lastPlaybackSpeed != 2f) {
                setPlaybackSpeed(2f)
            }
            callback?.onSeekStart()
            callback?.showLottieToast(formatMessage("2倍速 快进中"), "lottie/playback_speed_right.json", false)
        }

        override fun onLongPressEnd() {
            // Restoring happens only after a matching start, so a stray end does not overwrite the
            // speed.
            if (isLongPressing) {
                isLongPressing = false
                // 恢复原来的播放速度
                setPlaybackSpeed(lastPlaybackSpeed)
                callback?.showVideoToast("")
            }
        }
    }

    /**
     * videoContainer的生命周期
     */
    var lifeEvent = Lifecycle.Event.ON_CREATE
        private set

    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Holds only the most recent event received, not a computed lifecycle state.
            lifeEvent = event
        }
    }

    init {
        // Initialisers and init blocks run in declaration order. defaultVideoResize is already set
        // here, but properties declared below this block, such as
        // immersiveContainerOutlineProvider, are not. This line also forces the lazy player
        // lookup, which relies on the layout inflated above.
        glVideoPlayer.setDisplayResolver(defaultVideoResize)
    }

    private val immersiveContainerOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val bottomPadding = getPlayerBottomPaddingStatic()
            // The outline leaves out the bottom padding, e.g. height 1920 with padding 120 gives
            // an 1800-pixel-tall rect. If the width is 0 or the padding reaches the height, the
            // full view is used.
            val height = view.height - bottomPadding
            if (view.width > 0 && height > 0) {
                outline.setRect(0, 0, view.width, height)
            } else {
                outline.setRect(0, 0, view.width, view.height)
            }
        }
    }

    companion object {
        private const val TAG: String = "VideoContainerLayout"
    }

    private data class DramaRecordExt(val second: Int = 0)
}
