package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverActionListener
import com.netease.gl.compfeed.exoplayer.core.log.VideoLogHelper
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.compfeed.exoplayer.definition.DefinitionCallback
import com.netease.gl.compfeed.exoplayer.definition.DefinitionItem
import eightbitlab.com.blurview.BlurTarget
import event.VideoExposeEvent
import java.lang.ref.WeakReference
import playercallback.MediaStatusCallback
import playercallback.PlayProgressCallback
import playstatus.VideoStatus
import playwarning.VideoStallEvent

@OptIn(UnstableApi::class)
class VideoContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BlurTarget(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Updated before state callbacks run, so they see the new status.
     */
    @VideoStatus
    var videoStatus: Int = 0

    companion object

    /**
     * Holds the container weakly so the player callback does not keep the view alive. Once it is
     * collected, status reports are dropped.
     */
    private class MediaStatusListener(
        private val containerRef: WeakReference<VideoContainerLayout>?
    ) : MediaStatusCallback {

        override fun onStatusChanged(status: Int, msg: String) {
            containerRef?.get()?.apply {
                // Read before overwriting so the finished branch can detect a transition.
                val lastStatus = videoStatus
                videoStatus = status
                stateCallback?.onVideoStatusChanged(status)
                stateCallback?.onStatusNotified(status)
                if (videoPlayer != null) {
                    // Logged only when a player exists.
                    VideoLogHelper.logVideoStatus(status, videoReceiver.currentPosition, videoPlayer?.getPlayId())
                }
                when (status) {
                    5 -> {//播放完成
                        stopPlayback()
                        logTrace("MediaStatusCallback status FINISHED")
                        // onPlayFinished runs only when the status changes into finished, so a
                        // repeated finished report does not fire it twice. It still stops playback
                        // every time.
                        if (lastStatus != status){
                            onPlayFinished()
                        }
                        logTrace("video finished finish $peekFeedId square ${getSquareIdOf()}")
                    }

                    6 -> {//播放出错
                        stopPlayback()
                        logTrace("MediaStatusCallback status ERROR")
                        // An error during a pending definition switch is reported to that switch
                        // as a failure, with the player message. The general error handling is
                        // skipped in that case.
                        if (getPendingDefinitionSwitch() != null) {
                            completeDefinitionSwitch(
                                false,
                                msg
                            )
                        } else {
                            handlePlayError()
                        }
                    }

                    // Both preparing and buffering mark playback as waiting. Only buffering also
                    // starts buffering handling.
                    0, 2 -> {//准备中/缓冲中
                        logTrace("MediaStatusCallback status PREPARE/BUFFERING $status")
                        if (status == 2) {
                            onBufferingStart()
                        }
                        onPlaybackWaiting()
                    }

                    1 -> {//首帧
                        onPlaybackReady()
                        // Any first frame counts as success for a pending definition switch, so
                        // the switch is completed before visibility is checked.
                        completeDefinitionSwitch(true, null)
                        logTrace("MediaStatusCallback status FIRST_FRAME")
                        if (isHostFragmentVisibleOf()) {
                            val rect = Rect()
                            videoReceiver.getGlobalVisibleRect(rect)
                            val exposeHeight = rect.bottom - rect.top
                            val coverHeight = videoReceiver.measuredHeight
                            logTrace("Video Drawer exposeHeight:$exposeHeight,coverHeight:$coverHeight")
                            // The event is true when the visible height is at least two thirds of
                            // the measured height. For example, 600 visible of 900 measured gives
                            // 600 >= 600, which is true.
                            EventBusHelper.post(VideoExposeEvent(exposeHeight >= coverHeight * 2.0f / 3))
                            // A zero visible height or an unmeasured receiver treats the first
                            // frame as hidden rather than resetting state.
                            if (exposeHeight <= 0 || coverHeight <= 0) {
                                onFirstFrameHidden()
                            } else {
                                resetVideoState()
                            }
                        } else {
                            resetVideoState()
                        }
                        val hostFragment = fragment?.parentFragment as? AbsVideoStreamFragment
                        //有任务弹窗显示时不上报首帧
                        val dialogShow = hostFragment?.isAnyTaskDialogShowing() == true
                        // The first frame is reported only while the host fragment is visible and
                        // no task dialog shows. Otherwise playback is stopped with false.
                        if (isHostFragmentVisibleOf() && !dialogShow) {
                            // The history start time is set only once, so later first frames keep
                            // the earliest start until it is cleared elsewhere.
                            if (playingStartTimeForHistory <= 0) {
                                logTrace("111 FIRST_FRAME: ${this@MediaStatusListener.hashCode()}")
                                playingStartTimeForHistory = SystemClock.elapsedRealtime()
                            }
                            stateCallback?.onPlayStarted()
                            reportFirstFrame()
                        } else {
                            stopPlayback(false)
                        }
                    }

                    3 -> {// 播放器处在一个正常播放的状态
                        onPlaybackReady()
                        (fragment?.parentFragment as? AbsVideoStreamFragment)?.notifyPlayerRendered()
                        logTrace("MediaStatusCallback status PLAYING")
                        onVideoPlaying()
                        logTrace("video playing feed $peekFeedId square ${getSquareIdOf()}")
                    }

                    4 -> {// 播放器处在暂停状态
                        onPlaybackReady()
                        logTrace("MediaStatusCallback status PAUSE")
                        onVideoPaused()
                        logTrace("video pause feed $peekFeedId square ${getSquareIdOf()}")
                    }
                    else -> {
                    }

                }
            }

        }

    }

   

    private class CoverClickListener(private val containerRef: WeakReference<VideoContainerLayout>?) : CoverActionListener {

        override fun onCoverClick() {
            val container = containerRef?.get() ?: return
            // Clicks on the cover are ignored while a definition switch is pending, so playback is
            // not restarted mid-switch.
            if (container.hasPendingDefinitionSwitchOf()) {
                Logger.info(
                    "VideoContainerLayout",
                    "skip cover click during definition switch: feedId=${container.peekFeedId}"
                )
                return
            }
            // Start is posted through runOnLayout instead of running inline.
            container.runOnLayout(container.mStartPlayRunnable)
        }

        override fun onBack(): Boolean {
            return false
        }

        override fun onCoverVisibilityChanged(visible: Boolean) {

        }

        override fun onDefinitionUnfold(unfold: Boolean): Boolean {
            return false
        }

    }

   
    private class PlaybackProgressListener(private val containerRef: WeakReference<VideoContainerLayout>?) : PlayProgressCallback {
        private var count = 0L
        private var duration = 0L


        override fun onPlayPosition(currentPosition: Long) {
            containerRef?.get()?.apply {
                lastPlayedPosition = currentPosition
                // Logs every tenth position callback. The counter restarts at zero when the
                // duration changes.
                if (count % 10 == 0L) {
                    logTrace("onCurrentPosition: $currentPosition, ${this@PlaybackProgressListener.hashCode()}")
                }
                count++
                if (!videoReceiver.coverView.isSeeking()) {
                    // Only reached when the cover view is not seeking, so positions from a drag in
                    // progress are not forwarded.
                    stateCallback?.onPositionReported(currentPosition = currentPosition,
                            duration = duration,
                            playingStartTimeForHistory = playingStartTimeForHistory)
                }
                seekToPosition(currentPosition)
            }

        }

        override fun onDurationChanged(duration: Long) {
            containerRef?.get()?.apply {
                // Max progress is in 100 ms steps: a 65,000 ms duration gives 650. The duration is
                // truncated to Int before dividing.
                val max = duration.toInt() / 100
                stateCallback?.setMaxProgress(max)
                // Resets the log counter and caches the duration for later position reports.
                this@PlaybackProgressListener.count = 0L
                this@PlaybackProgressListener.duration = duration
            }
        }

        override fun onBufferPosition(bufferPosition: Long) {

        }
    }

    private data class DramaRecordExt(val second: Int = 0)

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
        val newVideoInfo: VideoInfo,
        val newVideoCache: VideoCache,
        val oldVideoInfo: VideoInfo?,
        val oldVideoCache: VideoCache?,
        val oldPosition: Long,
        val callback: DefinitionCallback,
        val timeoutRunnable: Runnable
    )
}
