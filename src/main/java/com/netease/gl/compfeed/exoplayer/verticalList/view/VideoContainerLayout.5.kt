package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.netease.gl.compfeed.exoplayer.GlPlayerView
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.PlayRequest
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.view.SevenSplitBounds
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoDisplayResolver
import com.netease.gl.compfeed.exoplayer.verticalList.helper.StarterDispatcher
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.Logger

import eightbitlab.com.blurview.BlurTarget

import kotlin.math.min

import pd.VideoStallDetector
import pd.VideoStallRules

@OptIn(UnstableApi::class)
class VideoContainerLayout : BlurTarget {
    private var isIdentificationShowing = false
    private var isAiContent = false
    private var filingNumberText: String? = null
    private var firstFrameLayoutListener: View.OnLayoutChangeListener? = null
    private var identificationLayoutListener: View.OnLayoutChangeListener? = null
    private var isIdentificationSuppressedByHalfPopup = false


    private val videoStallDetector = VideoStallDetector(
        onWarning = { warning ->
            mCallback?.showWarning(warning)
        }
    )
    private val videoStallDurationRunnable: Runnable
    private var sevenSplitTransformApplied = false
    private var sevenSplitAnimator: ValueAnimator? = null
    private var pendingSevenSplitBounds: SevenSplitBounds? = null
    private var pendingSevenSplitAnimate = false
    private val defaultVideoResize = VideoDisplayResolver()

    private var mCallback: StateCallback? = null
    private var mFragment: MediaPagerFragment? = null
    private var mMediaPagerViewModel: MediaPagerViewModel? = null
    private var mMute = false
    private var mVideoPlayer: GLVideoPlayer? = null
    private var pendingDefinitionSwitch: PendingDefinitionSwitch? = null
    private val mContext: Context
    private val mHandler: Handler

    /**
     * Acts only when bounds are pending and the new layout has a non-zero width and height.
     */
    private val sevenSplitLayoutChangeListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
        if (pendingSevenSplitBounds != null && right - left > 0 && bottom - top > 0) {
            applyPendingSevenSplit()
        }
    }




    private fun reprepare2(){
        logPlayerEvent("reprepare() start")
        mMediaPagerViewModel?.startPlayer2()
        logPlayerEvent("reprepare() end")
    }

    private fun attachFirstFrameListener() {
        // Drops the previous listener so the player view never holds more than one first-frame
        // listener.
        firstFrameLayoutListener?.let { listener ->
            glVideoPlayer.removeOnLayoutChangeListener(listener)
        }
        firstFrameLayoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            val layoutWidth = right - left
            val layoutHeight = bottom - top
            // Waits until the host fragment is visible and the player has a non-zero size before
            // resetting the video state.
            if (context != null && isHostFragmentVisible() && layoutWidth > 0 && layoutHeight > 0) {
                clearFirstFrameLayoutWait("layoutReady")
                logPlayerEvent("FIRST_FRAME show after layout: layout=${layoutWidth}x${layoutHeight}")
                resetVideoState(this@VideoContainerLayout)
            }
        }
        glVideoPlayer.addOnLayoutChangeListener(firstFrameLayoutListener!!)
    }

    private fun bindVideoResize() {
        (glVideoPlayer.playerViewIfNeed as? GlPlayerView)?.setVideoResize(defaultVideoResize)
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

    private fun replay2(){
        logPlayerEvent("replay()")
        mFragment?.isReplay = true
        glVideoPlayer.restart()
        mCallback?.onPlayReset()
        // A restart starts from the beginning, so the identification is re-evaluated at position
        // 0.
        updateDramaIdentification(0)
    }

    private fun hasPendingDefinitionSwitch(): Boolean {
        return pendingDefinitionSwitch != null
    }

    private fun isHostFragmentVisible(): Boolean {
        return mFragment?.isFragmentVisible() == true
    }

    private fun isPlayerMeasured(): Boolean {
        return glVideoPlayer.measuredWidth > 0 && glVideoPlayer.measuredHeight > 0
    }

    private fun buildPlayRequest(videoInfo: VideoInfo, contentPosition: Long, audioVolume: Float): PlayRequest {
        // Always muted while the host fragment is not visible, as well as when mMute is set.
        val request = PlayRequest.Builder()
            .looping(false)
            .useController(false)
            .mute(mMute || !isHostFragmentVisible())
            .feedId(feedId)
            .useCache(true)
            .player(mVideoPlayer?.innerPlayer())
            .audioVolume(audioVolume)
            .build(videoInfo, glVideoPlayer.playerReceiver, defaultPlayerLogger)
        // The start position is set on the built request, not through the builder.
        request.contentPosition = contentPosition
        return request
    }

    private fun updateIdentificationLayout() {
        val visibleRect = visibleContentRect ?: return
        val margin = DisplayUtil.dp2px(mContext, 20f)
        val layoutParams = llIdentification.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val inflatedTop = if (isImmersiveFragment()) identificationTopBoundary else 0
        layoutParams.gravity = Gravity.TOP or Gravity.END
        // The top margin starts below whichever is lower, the visible content top or, in immersive
        // mode, the identification boundary.
        layoutParams.topMargin = kotlin.math.max(visibleRect.top, inflatedTop) + margin
        // In immersive mode, the inset adds the gap between the visible right edge and the
        // container's right edge, never less than 0.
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

    private fun calcFilingNumberMaxWidth(visibleRect: Rect, margin: Int): Int {
        val aiIconExtraWidth = if (ivAiIcon.visibility == View.VISIBLE) {
            DisplayUtil.dp2px(mContext, 12f) + filingNumberMarginStart
        } else {
            0
        }
        // Worked example: a visible width of 1080 with a margin of 60 and no AI icon gives 1080 -
        // 120 = 960. The result is never negative.
        return (visibleRect.width() - margin * 2 - aiIconExtraWidth).coerceAtLeast(0)
    }

    private fun updateVideoStallMonitor(reloadRule: Boolean = true) {
        // Cancels any queued stall check before either reloading the rule from context or
        // resetting the detector.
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
     * Clears any queued check so only one is ever pending. A null delay from the detector means no
     * check is scheduled.
     */
    private fun scheduleVideoStallCheck() {
        mHandler.removeCallbacks(videoStallDurationRunnable)
        val delayMs = videoStallDetector.nextCheckDelay() ?: return
        mHandler.postDelayed(videoStallDurationRunnable, delayMs.toLong())
    }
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
        // Padding is set only when it changes, and setPadding also zeroes the left, top and right
        // padding.
        if (paddingBottom != bottomPadding) {
            setPadding(0, 0, 0, bottomPadding)
        }
        updateEffectEnabled()
        updateLongPressListeners()
    }
    /**
     * The newest call replaces any pending bounds. Each listener is removed before it is added, so
     * it is registered only once per view. Both the container and contentFrame are watched because
     * either one's layout may finish measurement. The post covers the case where no further layout
     * pass happens.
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
     * The pending bounds are kept when the layout is not yet measured, so a later layout callback
     * retries. They are cleared before applying, so a layout pass caused by the transform does not
     * apply them again.
     */
    private fun applyPendingSevenSplit() {
        val bounds = pendingSevenSplitBounds ?: return
        if (!isImmersiveFragment()) {
            resetSevenSplitTransform()
            return
        }
        if (!isLayoutMeasured()) return
        val animate = pendingSevenSplitAnimate
        clearPendingSevenSplit()
        applySevenSplitBounds(bounds, animate)
    }

    private fun applySevenSplitBounds(bounds: SevenSplitBounds, animate: Boolean) {
        // The bounds arrive in window coordinates. Subtracting the container's window y makes them
        // local: a videoTop of 300 with the container at y 100 becomes 200.
        val containerLocation = IntArray(2)
        getLocationInWindow(containerLocation)
        val localVideoTop = bounds.videoTop - containerLocation[1]
        val localPanelTop = bounds.expandedPanelTop - containerLocation[1]
        val localFallbackTop = bounds.panelTop - containerLocation[1]
        val localViewportBottom = bounds.viewportBottom - containerLocation[1]
        val displayHeight = localPanelTop - localVideoTop
        // Rejects bounds with a non-positive display height or misordered tops. Nothing is
        // transformed and only a warning is logged.
        if (displayHeight <= 0 || localFallbackTop <= localVideoTop || localViewportBottom <= localPanelTop) {
            Logger.warn("VideoContainerLayout", "sevenSplitBounds: invalid local bounds, videoTop=$localVideoTop, expandedPanelTop=$localPanelTop, panelTop=$localFallbackTop, viewportBottom=$localViewportBottom")
            return
        }
        val progress = bounds.progress
        // minScaleRatio is 1f, so only the first branch of computeSevenSplitScale runs and
        // screenHeight does not affect the result.
        val targetScale = computeSevenSplitScale(
            minScaleRatio = 1f,
            displayHeight = displayHeight.toFloat(),
            screenWidth = width,
            screenHeight = height.coerceAtLeast(localViewportBottom),
            frameWidth = contentFrame.width,
            frameHeight = contentFrame.height
        )
        val boundedTargetScale = targetScale.coerceIn(0.5f, 1f)
        // Blends between the bounded scale at progress 0 and full size at progress 1. For example,
        // a scale of 0.6 at progress 0.5 gives 0.6 + 0.4 * 0.5 = 0.8.
        val targetPlayerScale = boundedTargetScale + (1f - boundedTargetScale) * progress
        val targetClipRect = computeClipRect(progress, localVideoTop, localFallbackTop)
        val targetTop = computeCenteredOffset(
            targetClipRect?.top ?: 0,
            targetClipRect?.bottom ?: height,
            targetPlayerScale,
            contentFrame.top,
            contentFrame.height
        )
        // Worked example: with contentFrame.height 2000 and targetPlayerScale 0.8, the status row
        // sits 2000 / 2 * 0.2 = 200 px above targetTop.
        val targetMetaTranslationY = targetTop - contentFrame.height / 2f * (1f - targetPlayerScale)
        // Stops any running animation first, so two animations never drive scale or translation at
        // the same time.
        sevenSplitAnimator?.cancel()
        sevenSplitAnimator = null
        contentFrame.animate().cancel()
        llVideoStatus.animate().cancel()
        // A top-centre pivot keeps the scaled frame horizontally centred and lets translationY
        // alone place its top edge.
        contentFrame.pivotX = contentFrame.width / 2f
        contentFrame.pivotY = 0f
        contentFrame.translationX = 0f
        if (animate) {
            val startScaleX = contentFrame.scaleX
            val startScaleY = contentFrame.scaleY
            val startTranslationY = contentFrame.translationY
            val startMetaTranslationY = llVideoStatus.translationY
            // A missing current or target clip animates from or to the full container rect. The
            // non-animated path sets the target clip as is, which may be null.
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
        sevenSplitTransformApplied = true
        setActiveSevenSplitBounds(bounds)
        // Only animated applications are logged.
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

    private var preferPlayerHashcode: Int = 0
    private var prePlayUrl: String? = null
    private var skipReplayOnNextAutoAttach: Boolean = false

    private var mCurrentMediaPosition: Long = 0

    fun setPreferredPlayer(playerHashcode: Int, url: String?) {
        preferPlayerHashcode = playerHashcode
        prePlayUrl = url
        // The next auto attach skips replay when a specific player hash is given (-1 means none)
        // or playback has already moved past 0.
        skipReplayOnNextAutoAttach =
            playerHashcode != -1 || mCurrentMediaPosition > 0L
    }

    private fun computeSevenSplitScale(
        minScaleRatio: Float,
        displayHeight: Float,
        screenWidth: Int,
        screenHeight: Int,
        frameWidth: Int,
        frameHeight: Int
    ): Float {
        // coerceAtLeast(1) keeps an unmeasured frame from dividing by zero. For example,
        // displayHeight 1200 over frameHeight 2000 gives 0.6, and width 1080 over 1080 gives 1, so
        // the result is 0.6. It never drops below 0.5.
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

    fun updateSvgaDrawables() {
        logPlayerEvent(
            "video container setSvgaDrawables: ${mFragment?.isFragmentVisible()} ${StarterDispatcher.startSvgaDrawable() == null}"
        )
        if (mFragment?.isFragmentVisible() == true) {
            svgaStart.setImageDrawable(StarterDispatcher.startSvgaDrawable())
            svgaStop.setImageDrawable(StarterDispatcher.stopSvgaDrawable())
        } else {
            resetSvgaViews()
        }
    }

    fun showDramaIdentification(isAi: Boolean, filingNumber: String?) {
        isAiContent = isAi
        filingNumberText = filingNumber
        ivAiIcon.visibility = if (isAi) View.VISIBLE else View.GONE
        tvFilingNumber.text = filingNumber.orEmpty()
        ComponentRegistry.instance().font().setGaiaFont(tvFilingNumber, "SimSong_test.ttf")
        tvFilingNumber.paint.isFakeBoldText = true
        tvFilingNumber.visibility = if (filingNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A negative player position is clamped to 0 before the identification is updated.
        val currentPosition = glVideoPlayer.currentPosition.coerceAtLeast(0L)
        updateDramaIdentification(currentPosition)
        Logger.debug(
            "VideoContainerLayout",
            "showDramaIdentification: isAi=$isAi, filingNumber=$filingNumber, currentPosition=$currentPosition"
        )
    }

    fun isMute(): Boolean = mMute
}
