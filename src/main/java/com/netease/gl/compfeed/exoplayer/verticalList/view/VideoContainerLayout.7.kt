package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.util.UnstableApi
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.PlayerPriority
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.FeedVideoViewModel
import com.netease.gl.compfeed.resume.ResumeRecord
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.StatusBarView
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.servicefeed.feed.model.Media
import eightbitlab.com.blurview.BlurTarget
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

@OptIn(UnstableApi::class)
class VideoContainerLayout @JvmOverloads constructor(
    private val mContext: Context,
    set: AttributeSet? = null,
    private val mIsLazyConfig: Int = 0,
) : BlurTarget(mContext, set) {

    companion object {
        private const val TAG = "VideoContainerLayout"
    }

    private var mFragment: MediaPagerFragment? = null
    private var mMedia: Media? = null
    private var mCurrentMediaPosition = 0L
    private var lastPlayedPosition = 0L
    private var playingStartTimeForHistory: Long = 0
    private var sessionToken: ResumeRecord? = null
    private var mMute = false
    private var mHidePlayBtn = false
    private var mVideoWidth = -1
    private var mVideoHeight = -1
    // 横屏全屏 Activity 模式
    private var isFullscreenActivityMode = false
    private var videoStatus = 0
    private var mSeekToStartOnPlay = false
    private var prePlayerId: String? = null
    private var mMediaPagerViewModel: FeedVideoViewModel? = null
    private var mPendingAutoPlay = false
    private var mIsAttachedPlayer = false
    private var mIsNetworkError = false
    private var mIsPauseByUser = false
    private var skipReplayOnNextAutoAttach = false
    private var mCallback: StateCallback? = null
    private var prePlaybackSpeed = 1f
    private var onAudioStateChanged: Runnable? = null
    private var mVideoCache: VideoCache? = null
    private var mVideoPlayer: GLVideoPlayer? = null
    private var isIdentificationShowing = false
    /** 半屏评论弹层打开时置 true，隐藏 & 阻止追帧期间的识别条复现；关闭时恢复追帧。 */
    private var isIdentificationSuppressedByHalfPopup = false
    /**
     * While fullscreen Activity mode is on, the bound fragment's pause and resume are ignored, so
     * neither handler runs.
     */
    private val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (isFullscreenActivityMode) {
                return@LifecycleEventObserver
            }
            seekToStartOnPause()
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (isFullscreenActivityMode) {
                return@LifecycleEventObserver
            }
            resumeFromStartOnResume()
        }
    }

    fun bindPagerItem(
        fragment: MediaPagerFragment,
        callback: StateCallback,
        playerHashcode: Int,
        url: String?,
        media: Media?,
        currentMediaPosition: Long,
        mute: Boolean,
        mediaPagerViewModel: FeedVideoViewModel?,
        hidePlayBtn: Boolean,
        playbackSpeed: Float,
        playerId: String?,
    ) {
        // The view is rebound for each pager item, so state from the previous item is cleared
        // before the new values are assigned.
        resetForBind()
        mFragment = fragment
        mCallback = callback
        mMedia = media
        mCurrentMediaPosition = currentMediaPosition
        lastPlayedPosition = currentMediaPosition
        mMute = mute
        mMediaPagerViewModel = mediaPagerViewModel
        // Adding the same observer again to the same lifecycle is ignored.
        mFragment?.lifecycle?.addObserver(lifecycleObserver)
        mHidePlayBtn = hidePlayBtn
        prePlayerId = playerId
        // A player handle or URL selects a preferred player. Without one, a saved position only
        // marks that the next auto attach should not replay.
        if (playerHashcode != -1 || url != null) {
            setPreferredPlayer(playerHashcode, url)
        } else {
            skipReplayOnNextAutoAttach = currentMediaPosition > 0L
        }
        // With no player handle but a saved position, the position is applied when playback
        // starts.
        if (playerHashcode == -1 && currentMediaPosition > 0) {
            mSeekToStartOnPlay = true
        }
        if (playbackSpeed != 1.0f) setPreferPlaybackSpeed(playbackSpeed)
        mMedia?.let {
            glVideoPlayer.l(videoInfo, ImageView.ScaleType.FIT_CENTER, true, true)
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
        if (viewHeight <= 0) {
            Logger.s(TAG, "adjustPlayView: invalid viewHeight=$viewHeight, skip")
            return
        }
        val screenWidth = DisplayUtil.h(context)
        val screenHeight = DisplayUtil.g(context)

        if (isImmersiveFragment()) {
            // === 收缩：全屏→七分屏（播放器上移+缩小，移到指定范围） ===
            val statusH = StatusBarView.g(context)
            // Room left above the list, floored at 100dp. For example, screen 2400, list 1600 and
            // status bar 100 leave 700px.
            val maxHeight = screenHeight - viewHeight - statusH
            val minFloorHeight = DisplayUtil.b(context, 100f).toFloat()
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
            // Example: frameH 2400 at scale 0.25 renders 600px, so the margin is (700 - 600) / 2 =
            // 50 and the target top is status bar + 50.
            val targetTranslationY = statusH + verticalMargin - currentTop

            contentFrame.animate()
                .scaleX(finalScale)
                .scaleY(finalScale)
                .translationX(0f)
                .translationY(targetTranslationY)
                .setDuration(250)
                .start()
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
            // The horizontal inset uses the status bar height. The frame's x already includes any
            // current translation.
            val translationX = contentFrame.x - StatusBarView.g(context)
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
                glVideoPlayer.H(scale, scale, 0f, x.toFloat(), -translationX, 0f, true)
            } else {
                // Portrait video is not scaled in half-screen mode, only shifted by half the
                // inset.
                contentFrame.animate()
                    .translationX(-translationX / 2)
                    .setDuration(250)
                    .start()
                llVideoStatus.animate().translationX(-translationX / 2)
                    .setDuration(250)
                    .start()
                glVideoPlayer.H(1f, 1f, 0f, x.toFloat(), -translationX / 2, 0f, true)
            }
        }
    }

    fun resetPlayView(viewHeight: Int) = adjustPlayView(viewHeight)

    fun adjustPlayViewForHeight(viewHeight: Int, minScaleRatio: Float) = adjustPlayView(viewHeight, minScaleRatio)

    fun restorePlayView() {
        // The clip set by scalePlayView is dropped before the animated return.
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
                    // The transform flag is cleared and the identification bar is relaid out only
                    // after the animation ends, once the frame is unscaled.
                    setSevenSplitTransformApplied(false)
                    if (isIdentificationShowingOf() && !isIdentificationSuppressedOf()) { updateIdentificationLayoutOf() }
                }
                .start()
            llVideoStatus.animate().translationY(0f).setDuration(250).start()
        } else {
            // 半全屏恢复
            val x = DisplayUtil.g(context) / 2
            contentFrame.pivotX = 0f
            contentFrame.pivotY = x.toFloat()
            contentFrame.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .setDuration(250)
                .withEndAction {
                    setSevenSplitTransformApplied(false)
                    if (isIdentificationShowingOf() && !isIdentificationSuppressedOf()) { updateIdentificationLayoutOf() }
                }
                .start()
            llVideoStatus.animate().translationX(0f).setDuration(250).start()
            glVideoPlayer.H(1f, 1f, 0f, x.toFloat(), 0f, 0f, true)
        }
    }

    /**
     * Reprepares only after a network error; otherwise this does nothing.
     */
    fun retryOnNetworkError() = when (mIsNetworkError) {
        true -> reprepare2()
        else -> Unit
    }

    fun setVideoStatus(videoStatus: Int) {
        this.videoStatus = videoStatus
    }

    fun isPlayingVideo(): Boolean = glVideoPlayer.n()

    fun setPlaybackSpeed(speed: Float) {
        glVideoPlayer.setPlaybackSpeed(speed)
        videoInfo.playbackSpeed = speed
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Scaled or translated state would not match the new screen size, so it is dropped first.
        resetSevenSplitTransform()
        if (isIdentificationShowing) {
            // A visible identification bar animates its bounds change over 300ms.
            TransitionManager.beginDelayedTransition(
                this,
                ChangeBounds().setDuration(300L)
            )
            addLayoutListeners()
        }
    }

    override fun onDetachedFromWindow() {
        // Pending layout waits and the transform are cleared before the view leaves the window.
        resetSevenSplitTransform()
        clearPendingStartLayoutWait("onDetachedFromWindow")
        clearFirstFrameLayoutWait("onDetachedFromWindow")
        hideLandscapeCenterStatus()
        super.onDetachedFromWindow()
    }

    private val immersiveContainerOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Corners are 20dp rounded, except square in fullscreen Activity mode.
            outline.setRoundRect(0, 0, view.width, view.height, if (isFullscreenActivityMode) 0f else DisplayUtil.b(view.context, 20f).toFloat())
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Clipping is re-evaluated only while the outline provider is this class's own or the
        // default, so a provider set elsewhere is kept.
        if (outlineProvider === immersiveContainerOutlineProvider ||
            outlineProvider === ViewOutlineProvider.BACKGROUND
        ) {
            updateClipOutline()
        }
        // Video resizing is rebound only on a real size change.
        if (w != oldw || h != oldh) {
            bindVideoResize()
        }
    }

    fun isSwitchOn(): Boolean {
        val entity = ComponentRegistry.l().d().e(context, 298)
        // A missing entity counts as off; only the value "1" turns it on.
        return entity != null && entity.value == "1"
    }

    fun resetPlayingStartTime() { playingStartTimeForHistory = 0L }

    fun updateClipOutline() {
        val bottom = height - playerBottomPadding  // 底部透明区域，不参与切割
        // Clipping is used only in immersive mode, with a non-zero size and some visible area
        // above the bottom padding. Otherwise the default outline is restored with clipping off.
        if (isImmersiveFragment() && width > 0 && height > 0 && bottom > 0) {
            outlineProvider = immersiveContainerOutlineProvider
            clipToOutline = true
            return
        }
        clipToOutline = false
        outlineProvider = ViewOutlineProvider.BACKGROUND
    }

    /**
     * The sizes stay at -1 until known, so this is false before then and for square video.
     */
    fun isLandscapeVideo() = mVideoWidth > 0 && mVideoHeight > 0 && mVideoWidth > mVideoHeight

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
        // The error callback is posted to run later rather than inside this call.
        contentFrame.post { mCallback?.onPlayError() }
    }

    /** 设置横屏全屏 Activity 模式 */
    fun setFullscreenActivityMode(enabled: Boolean) { isFullscreenActivityMode = enabled }

    /** 根据锁屏状态切换播放手势开关（双击点赞/长按/触摸微调进度等）。 */
    fun setGestureLocked(locked: Boolean) {
        glVideoPlayer.gestureView?.run {
            setEnableDoubleTagUp(!locked)
            setEnableLongPress(!locked)
            // Progress adjustment by touch also stays off in immersive mode, lock or not.
            setEnableModifyProgress(!locked && !isImmersiveFragment())
        }
    }

    /**
     * 中部半屏评论弹层打开/关闭时调用：
     * - 弹层打开 → 沉浸模式下立即隐藏识别条 + 记录抑制标记（阻止追帧期间复现）
     * - 弹层关闭 → 清抑制标记，按当前播放位置立即重算一次追帧
     */
    fun setIdentificationSuppressedByHalfPopup(suppressed: Boolean) {
        // Repeated calls with the same value do nothing, so the bar is not hidden or recomputed
        // twice.
        if (isIdentificationSuppressedByHalfPopup == suppressed) return
        isIdentificationSuppressedByHalfPopup = suppressed
        if (suppressed) {
            if (isImmersiveFragment()) hideIdentification()
        } else {
            // A negative player position is clamped to 0 before recomputing.
            updateDramaIdentification(glVideoPlayer.currentPosition.coerceAtLeast(0))
        }
    }

    fun setInitialPosition(positionMs: Long) {
        mCurrentMediaPosition = positionMs
        mVideoCache?.contentPosition = positionMs
        var seekOk = false
        mVideoCache?.let {
            if (it.p()) {
                val p = mVideoPlayer
                // A direct seek happens only when this view's cache is the one the player holds
                // and the player is bound to this view's hashcode.
                if (p != null && p.A() == hashcode && p.w() === it) {
                    p.x().s(it, positionMs)
                    seekOk = true
                }
            }
        }
        // When the seek cannot be applied now, the flag is left set so the position is applied at
        // play time.
        mSeekToStartOnPlay = !seekOk
        mVideoCache?.q(seekOk)
        // A positive position also suppresses the replay on the next automatic attach.
        skipReplayOnNextAutoAttach = positionMs > 0L
    }

    fun setMute(open: Boolean) { glVideoPlayer.t(open) }

    fun setOnAudioStateChanged(onAudioStateChanged: Runnable?) { this.onAudioStateChanged = onAudioStateChanged }

    fun setPreferPlaybackSpeed(speed: Float) {
        prePlaybackSpeed = speed
        mFragment?.setPlaybackSpeed(speed)
    }

    fun setUserMute(muted: Boolean) {
        mMute = muted
        mVideoCache?.isMute = mMute
        glVideoPlayer.t(mMute)
    }

    fun setVideoPlayerPriority(priority: PlayerPriority) {
        tryGetVideoPlayer()?.O(priority)
    }

    fun setVolume(audioVolume: Float) { mVideoPlayer?.Q(audioVolume) }

    val isPlayerOperating: Boolean get() = glVideoPlayer.o()
    val isPlayerLoading: Boolean get() = glVideoPlayer.p()
    val isPlayerSeeking: Boolean get() = glVideoPlayer.q()
    val isPlayerBuffering: Boolean get() = glVideoPlayer.r()

    fun isAttachedPlayer() = mIsAttachedPlayer

    val isPauseByUser get() = mIsPauseByUser

    fun scalePlayViewByOffset(view: View, offset: Float, viewHeight: Int) = scalePlayView(view, offset, viewHeight)

    fun scalePlayView(view: View, offset: Float, viewHeight: Int, minScaleRatio: Float = 0f) {
        if (viewHeight <= 0) {
            Logger.s(TAG, "scalePlayView: invalid viewHeight=$viewHeight, skip")
            return
        }
        val screenWidth = DisplayUtil.h(context)
        val screenHeight = DisplayUtil.g(context)
        if (isImmersiveFragment()) {
            val statusH = StatusBarView.g(context)
            val maxHeight = screenHeight - viewHeight - statusH
            val minFloorHeight = DisplayUtil.b(context, 100f).toFloat()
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
            // Offset 0 gives the fully shrunk state and offset equal to the view height gives
            // scale 1; for example finalScale 0.25 at half the height gives 0.625.
            val currentScale = finalScale + (1f - finalScale) * progress
            // An offset beyond the view height would push the scale past 1, so it is capped here.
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
            // Translation fades from its full value at offset 0 to none at the full view height,
            // in step with the scale above.
            contentFrame.translationY = currentTrans * (1f - progress)
            // A negative margin means the scaled frame is taller than the target area, so drawing
            // is clipped from the status bar down to the target height plus the current offset.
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
            // Capped at 1 so the frame never grows when it is already narrower than 49% of the
            // screen.
            val finalScale = (targetWidth / currentWidth).coerceAtMost(1f)
            // 当前缩放 = finalScale + (1 - finalScale) * progress（从 1.0 平滑缩放到 finalScale）
            val currentScale = finalScale + (1f - finalScale) * progress
            val clampedScale = currentScale.coerceAtMost(1f)
            contentFrame.pivotX = 0f
            contentFrame.pivotY = x.toFloat()

            val translationX = contentFrame.left - StatusBarView.g(context)
            if (isLandscapeVideo()) {
                contentFrame.scaleX = clampedScale
                contentFrame.scaleY = clampedScale
                val currentTransX = -(translationX * (1f - progress))
                contentFrame.translationX = currentTransX
                glVideoPlayer.H(clampedScale, clampedScale, 0f, x.toFloat(), currentTransX, 0f, false)
            } else {
                val currentTransX = -(translationX / 2 * (1f - progress))
                contentFrame.translationX = currentTransX
                glVideoPlayer.H(1f, 1f, 0f, x.toFloat(), currentTransX, 0f, false)
            }
        }
    }

    fun seekToPosition(position: Long) {
        glVideoPlayer.D(position)
        updateDramaIdentification(position)
    }

    fun setSessionToken(token: ResumeRecord) { sessionToken = token }

    fun handleAutoPlay(isTeenMode: Boolean, isAutoPlay: Boolean) {
        if (!isTeenMode) {
            if (isAutoPlay) {
                // Playback starts now only if the callback allows it and the player is bound to
                // this view. Otherwise the request is kept pending.
                if (isCallbackAllowingAction() && mVideoPlayer?.A() == hashcode) {
                    replayIfNearEnd()
                } else {
                    mPendingAutoPlay = true
                }
            } else {
                handleAutoPlayManual()
            }
        }
        // Mute is reapplied in every case, teen mode included.
        glVideoPlayer.t(mMute)
    }

    /**
     * Returns false when no fragment is bound.
     */
    fun isImmersiveFragment(): Boolean = mFragment?.isNotFullScreenActivity() == true
}
