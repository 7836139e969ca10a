package com.netease.gl.compfeed.exoplayer.verticalList.view

import android.graphics.Rect
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.definition.VideoDefinitionSwitchReason
import com.netease.gl.compfeed.exoplayer.verticalList.FeedVideoViewModel
import com.netease.gl.compfeed.exoplayer.verticalList.MediaPagerFragment
import com.netease.gl.compfeed.exoplayer.verticalList.core.VideoPlaybackSpeedSettings
import com.netease.gl.compfeed.exoplayer.verticalList.widget.AbsSideBarView
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.libmediabase.imageloader.ImageLoader
import com.netease.gl.servicefeed.feed.model.Media
import eightbitlab.com.blurview.BlurTarget
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(markerClass = [UnstableApi::class])
class VideoContainerLayout : BlurTarget {
    private var coverOriginal: String? = null
    private var firstFrameLayoutWaitVersion = 0
    private var lastPlayedPosition = 0L
    private var mCallback: StateCallback? = null
    private var mCenterStatusTargetPlaying = false
    private var mFragment: MediaPagerFragment? = null
    private var mIsAttachedPlayer = false
    private var mIsNeedRelease = false
    private var mJumpNetSetting = false
    private var mMediaPagerViewModel: FeedVideoViewModel? = null
    private var mMute = false
    private var mVideoCache: VideoCache? = null
    private var mVideoInfo: VideoInfo? = null
    private var mVideoPlayer: GLVideoPlayer? = null
    private var pendingDefinitionSwitch: PendingDefinitionSwitch? = null
    private var pendingStartLayoutListener: View.OnLayoutChangeListener? = null
    private var pendingStartLayoutWaitVersion = 0
    private var pendingStartVideoRunnable: Runnable? = null
    private val rootView: View
    private val mHandler: Handler
    private var lifeEvent: Lifecycle.Event? = null

    private val ivVideoStatus: ImageView by lazy { rootView.findViewById(R.id.video_status) }

    private val llDramaIdentification: View by lazy { rootView.findViewById(R.id.ll_drama_identification) }

    private val contentFrame: AspectRatioFrameLayout by lazy { rootView.findViewById(R.id.exo_content_frame) }

    private val llVideoStatus: ViewGroup by lazy { rootView.findViewById(R.id.ll_video_status) }

    private val mediaDeleted: View by lazy { rootView.findViewById(R.id.media_deleted) }

    companion object

    private data class DramaRecordExt(val second: Int = 0)

    private fun dispatchToast(data: VideoPlaybackSpeedSettings.Tip, autoDismiss: Boolean) {
        val action = data.action
        /**
         * A tip with an action uses the action toast, which takes no icon.
         */
        if (action != null) {
            mCallback?.showToastWithAction(highlightSpeed(data.message), action, autoDismiss)
        } else {
            mCallback?.showToast(highlightSpeed(data.message), data.iconRes, autoDismiss)
        }
    }

    private fun releaseSvga() {
        // Animations are stopped before their drawables are cleared.
        stopSvgaAnimations()
        svgaStart.setImageDrawable(null)
        svgaStop.setImageDrawable(null)
    }

    /**
     * For example, lerp(10, 20, 0.25) = 12.5.
     */
    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        return start + (end - start) * fraction
    }

    private fun playSvgaStart() {
        if (svgaStart.isAnimating) {
            svgaStart.stopAnimation()
        }
        // The status icon stays hidden while the start animation runs. Without a drawable, only
        // the animation view is hidden.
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

    private fun onDefinitionSwitchResult(success: Boolean, message: String) {
        val pendingDefinitionSwitch = this.pendingDefinitionSwitch ?: return
        if (success) {
            // A success reported for another cache than the switch target is stale.
            if (mVideoPlayer?.currentCache() !== pendingDefinitionSwitch.targetCache) {
                Logger.i(
                    "VideoContainerLayout",
                    "ignore definition switch success for non-target cache: target=" + pendingDefinitionSwitch.target.label
                )
                return
            }
        }
        this.pendingDefinitionSwitch = null
        mHandler.removeCallbacks(pendingDefinitionSwitch.timeoutRunnable)
        if (success) {
            Logger.i("VideoContainerLayout", "switchDefinition success: target=" + pendingDefinitionSwitch.target.label)
            mVideoInfo = pendingDefinitionSwitch.targetInfo
            mVideoCache = pendingDefinitionSwitch.targetCache
            glVideoPlayer.setVideoCache(pendingDefinitionSwitch.targetCache)
            setPlaybackSpeed(pendingDefinitionSwitch.targetInfo.playbackSpeed)
            // The label is refreshed only for automatic degrades.
            if (pendingDefinitionSwitch.reason == VideoDefinitionSwitchReason.AUTO_DEGRADE) {
                refreshDefinitionLabel()
            }
            pendingDefinitionSwitch.callback.onSuccess(pendingDefinitionSwitch.target)
            return
        }
        // On failure the previous info and cache are restored. The old cache resumes at the
        // position saved before the switch, paused, and muted if muting is on or the host page is
        // hidden.
        pendingDefinitionSwitch.oldInfo?.let { mVideoInfo = it }
        val oldCache = pendingDefinitionSwitch.oldCache
        if (oldCache != null) {
            // Fall back to the previous cache at the position saved before switching.
            mVideoCache = oldCache
            oldCache.contentPosition = pendingDefinitionSwitch.oldPosition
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
        pendingDefinitionSwitch.callback.onFailure(pendingDefinitionSwitch.target, message)
    }

    private fun lerpInt(start: Int, end: Int, fraction: Float): Int {
        // Rounds to the nearest integer with halves going up, so lerpInt(0, 5, 0.5) = 3.
        return (start + (end - start) * fraction).roundToInt()
    }

    private fun playSvgaStop() {
        if (svgaStop.isAnimating) {
            svgaStop.stopAnimation()
        }
        // The status icon comes back only after the stop animation finishes or is cancelled, or
        // right away if there is no drawable.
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

    private fun showMediaDeleted() {
        mediaDeleted.visibility = View.VISIBLE
        stopSvgaAnimations()
        // The deleted state hides every other status indicator so only the notice shows.
        ivVideoStatus.visibility = View.INVISIBLE
        hideLoadingStatus()
        hideErrorStatus()
        setLoadingBarVisibility(View.GONE)
    }

    /**
     * Copies the current metadata, replacing only the URL and the start position.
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

    private fun loadFallbackCover(media: Media) {
        // Nothing is loaded when the URL is already pre-prepared. coverOriginal is preferred over
        // media.cover, and nothing is loaded if both are empty.
        if (isUrlPrePrepared()) {
            return
        }
        // Nothing runs without a host fragment, and loading is tied to its lifecycle.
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

    private fun start() {
        // A start is skipped while a definition switch is pending, because the switch restarts
        // playback itself.
        if (hasPendingDefinitionSwitch()) {
            Logger.i("VideoContainerLayout", "skip start during definition switch: feedId=$feedId")
            return
        }
        logTime("start() start")
        if (!isPlayerReleased()) {
            onPlayerLoading()
        }
        mMediaPagerViewModel?.markPlaying()
        logTime("start() end")
    }

    private fun computeClipRect(progress: Float, localVideoTop: Int, localPanelTop: Int): Rect? {
        // Returns null once the transition is complete, meaning no clipping.
        if (progress >= 1.0f) {
            return null
        }
        // The top moves from localVideoTop to 0 as progress goes from 0 to 1. The bottom is at
        // least top + 1, so the rect is never empty. For example, with localVideoTop = 200,
        // progress = 0.25, height = 1000 and localPanelTop = 100, the result is Rect(0, 150,
        // width, 151). The clamps need a height of at least 1.
        val top = (localVideoTop * (1.0f - progress)).roundToInt().coerceIn(0, height - 1)
        return Rect(0, top, width, localPanelTop.coerceIn(top + 1, height))
    }

    private fun logTime(msg: String) {
        mFragment?.logTime(msg)
    }

    private fun startVideo(videoPlayer: GLVideoPlayer?, videoCache: VideoCache, url: String, onStarted: () -> Unit) {
        clearPendingStartLayoutWait("newStart")
        if (videoPlayer == null) {
            Logger.i("VideoContainerLayout", "startVideo layout guard skip: player=null, feedId=$feedId, url=$url")
            return
        }

        fun execute(reason: String) {
            clearPendingStartLayoutWait(reason)
            // An off-screen page may start only a muted cache, so no page other than the active
            // one plays sound.
            if (!isActiveMediaFragment() && !videoCache.isMute) {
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
                    ", owner=${videoPlayer.owner()}, url=$url"
            )
            videoPlayer.play(videoCache)
            onStarted()
        }

        // A visible player without a measured size starts on its next layout, or after a timeout.
        if (isHostFragmentVisible() && !hasPlayerMeasuredSize()) {
            // The runnable and the listener compare this captured version with the current one, so
            // a wait superseded by a later start or clear does nothing.
            val version = pendingStartLayoutWaitVersion
            pendingStartVideoRunnable = Runnable {
                if (version == pendingStartLayoutWaitVersion) {
                    execute("timeout")
                }
            }
            val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                if (version == pendingStartLayoutWaitVersion && hasPlayerMeasuredSize()) {
                    execute("layout")
                }
            }
            pendingStartLayoutListener = listener
            glVideoPlayer.addOnLayoutChangeListener(listener)
            forceRelayoutFromRoot("startVideoWait")
            mHandler.postDelayed(pendingStartVideoRunnable!!, 1000L)
            return
        }
        execute("immediate")
    }

    private fun notifyPlayInfo() {
        mCallback?.onPlayInfo(playId, videoInfo)
    }

    private fun waitFirstFrameLayout() {
        clearFirstFrameLayoutWait("restart")
        val version = firstFrameLayoutWaitVersion
        logTime(
            "FIRST_FRAME wait layout: measured=" + glVideoPlayer.measuredWidth + "x" +
                glVideoPlayer.measuredHeight + ", visible=" + isHostFragmentVisible() + ", version=" + version
        )
        forceRelayoutFromRoot("firstFrameWait")
        // The version check keeps a post from an earlier wait from logging after a restart.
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
}
