/*
 * Hosts an inline video view that links one PlayerController to a gesture layer and a cover view.
 * The controller arrives through the PlayerReceiver callbacks, first initController and then
 * attachPlayer. The cover view and the gesture view reach the controller through the PlayerCover
 * and PlayerGesture adapters. These adapters forward calls and fall back to false or 0 while no
 * controller is set. initCoverView must run before any callback or tap touches coverView, since
 * that field is lateinit, and every playback call passes the shared videoCache along to the
 * controller.
 */
package com.netease.gl.compfeed.game.game.video

import android.content.Context
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import com.netease.gl.compfeed.exoplayer.GlPlayerView
import com.netease.gl.compfeed.exoplayer.core.PlayerController
import com.netease.gl.compfeed.exoplayer.core.PlayerReceiver
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.PlayerCover
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGesture
import com.netease.gl.compfeed.game.databinding.GamecenterVideoReceiverLayoutBinding

@OptIn(UnstableApi::class)
class GameCenterVideoReceiver @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Written only by the cover adapter's enterFullScreen and exitFullScreen.
     */
    private var isFullScreen: Boolean = false

    private val binding = GamecenterVideoReceiverLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Lazy so the ViewStub is inflated on first use and only once, since a ViewStub cannot be
     * inflated a second time.
     */
    private val playerViewDelegate by lazy {
        createPlayerView()
    }

    /**
     * Must be set through initCoverView before any receiver callback or tap reaches it, otherwise
     * the lateinit access throws.
     */
    lateinit var coverView: GameCenterVideoCoverView
    /**
     * Assigned by initController and cleared by releaseController; while it is null the public
     * methods and adapters do nothing and return false or 0.
     */
    var videoController: PlayerController? = null

    /**
     * Records where the last pause came from: true from the cover's pause, false from pause(), and
     * the given flag from pause(userAction).
     */
    var pauseByUser = false

    /**
     * Passed to every controller call that plays, pauses, seeks, restores or releases; a valid
     * cache also supplies duration before the controller is asked.
     */
    var videoCache: VideoCache? = null

    init {
        binding.gestureView.setEnableDoubleTagUp(false)
        // 非全屏禁用滑动调整音量和亮度
        binding.gestureView.setEnableModifyBright(false)
        binding.gestureView.setEnableModifyVolume(false)
    }

    private fun createPlayerView(): GlPlayerView {
        val view = binding.viewStubPlayerView.viewStub!!.inflate()
        return view as GlPlayerView
    }

    private val playerGestureImpDelegate by lazy {
        object : PlayerGesture {
            override fun handleModifyProgress(position: Long) {
                videoController?.seekTo(videoCache, position)
            }

            override fun getPosition(): Long {
                return videoController?.getContentPosition() ?: 0L
            }

            override fun getDuration(): Long {
                return videoController?.getDuration() ?: 0L
            }

            override fun isVideoPrepare(): Boolean {
                return videoController?.isPrepare ?: false
            }

            override fun handleLongPress() {
            }

            /**
             * A tap while the cover is showing is ignored; otherwise it toggles the control bar,
             * passing the current playing state when showing it, and returns false in every case.
             */
            override fun handleSingleTapUp(e: MotionEvent): Boolean {
                if (coverView.coverVisible()) {
                    return false
                }
                if (coverView.isControlVisible) {
                    // 已显示,则隐藏
                    coverView.hideControlView()
                } else {
                    // 处理单击
                    val playing = videoController?.isPlaying ?: false;
                    coverView.setControlVisible(true, playing)
                }
                return false
            }

            /**
             * Consumes double taps without acting on them.
             */
            override fun handleDoubleTap(e: MotionEvent): Boolean {
                return true
            }

            /**
             * While the controls are visible, each continuing gesture posts the hide runnable
             * again.
             */
            override fun onContinueEvent() {
                if (coverView.isControlVisible) {
                    coverView.postHideControlRunnable()
                }
            }
        }
    }

    private fun getPlayerGestureImp(): PlayerGesture {
        return playerGestureImpDelegate
    }

    internal fun getPlayerView(): GlPlayerView {
        return playerViewDelegate
    }

    private val playerReceiverDelegate by lazy {
        object : PlayerReceiver {
            /**
             * Binds the ExoPlayer to the player view, inflating it on the first attach, then
             * switches to zoom mode and starts the cover's hide and progress runnables;
             * detachPlayer undoes these steps.
             */
            override fun attachPlayer(player: ExoPlayer) {
                getPlayerView().player = player;
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                coverView.postHideControlRunnable()
                coverView.postTrackerProgressRunnable()
            }

            override fun clickToPause() {

            }

            override fun clickToPlay() {
            }

            override fun detachPlayer(player: ExoPlayer) {
                coverView.resetCover()
                getPlayerView().player = null
                coverView.removeControlRunnable()
                coverView.removeTrackerProgressRunnable()
            }

            override fun initController(videoController: PlayerController) {
                this@GameCenterVideoReceiver.videoController = videoController
            }

            /**
             * Sends the buffered time to the cover twice: once as a raw value, and once converted
             * by the cover's timeToProgress into a progress value.
             */
            override fun onBufferPosition(bufferedPosition: Long) {
                coverView.notifyBufferProcess(bufferedPosition)
                coverView.setBufferedProgress(coverView.timeToProgress(bufferedPosition))
            }

            /**
             * Hides the cover image and sets up the control view when the controller reports its
             * first init.
             */
            override fun onFirstInit() {
                coverView.setCoverVisible(false)
                coverView.initControlView()
            }

            override fun onRenderedFirstFrame() {

            }

            override fun onVideoStatus(status: Int, message: String?) {
                coverView.onVideoStatus(status, message)
            }

            /**
             * Drops the controller so later calls fall back to defaults, then resets the cover and
             * removes its runnables.
             */
            override fun releaseController() {
                videoController = null
                coverView.resetCover()
                coverView.removeControlRunnable()
                coverView.removeTrackerProgressRunnable()
            }

        }
    }

    fun getPlayerReceiver(): PlayerReceiver {
        return playerReceiverDelegate
    }

    /**
     * The adapter the cover view calls into, handed over in initCoverView.
     */
    private val playerCoverImp: PlayerCover = object : PlayerCover {
        override fun isPause(): Boolean {
            return videoController?.isPause ?: false
        }

        override fun isVideoLoaded(): Boolean {
            return videoController?.isVideoLoaded ?: false
        }

        override fun seekTo(position: Long) {
            videoController?.seekTo(videoCache, position)
        }

        // Keeps the mute flag on the cache as well as forwarding it, whereas mute(open) below only
        // forwards to the controller.
        override fun mute(mute: Boolean) {
            videoCache?.isMute = mute
            videoController?.mute(mute)
        }

        // A valid cache's stored duration wins over the controller's, so a cached 30000 is
        // returned even when the controller would report 0.
        override fun getMediaDuration(): Long {
            videoCache?.let { cache ->
                if (cache.isValidCache()) {
                    return cache.getVideoInfo().duration
                }
            }
            return videoController?.getMediaDuration() ?: 0L
        }

        override fun getVideoDuration(): Long {
            return videoController?.getVideoDuration() ?: 0L
        }

        override fun getDuration(): Long {
            return videoController?.getDuration() ?: 0L
        }

        override fun isPlaying(): Boolean {
            return videoController?.isPlaying ?: false
        }

        // With a valid cache, media info counts as loaded only when the cached duration is above
        // 0; the controller is asked only when there is no valid cache.
        override fun isMediaInfoLoaded(): Boolean {
            videoCache?.let { cache ->
                if (cache.isValidCache()) {
                    return cache.getVideoInfo().duration > 0
                }
            }
            return videoController?.isMediaInfoLoaded() ?: false
        }

        override fun isPrepare(): Boolean {
            return videoController?.isPrepare ?: false
        }

        override fun isPlayWhenReady(): Boolean {
            return videoController?.isPlayWhenReady ?: false
        }

        override fun play() {
            videoController?.play(videoCache)
        }

        override fun getContentPosition(): Long {
            return videoController?.getContentPosition() ?: 0L
        }

        override fun getVideoCurrentPosition(): Long {
            return videoController?.getVideoCurrentPosition() ?: 0L
        }

        // A pause from the cover counts as a user action, so pauseByUser becomes true and true is
        // passed to the controller.
        override fun pause() {
            pauseByUser = true
            videoController?.pause(videoCache, true)
        }

        override fun makeSurePlay() {

        }

        override fun replay() {
            videoController?.replay(videoCache)
        }

        override fun getVideoInfo(): VideoInfo? {
            return videoController?.getVideoInfo()
        }

        override fun enterFullScreen() {
            this@GameCenterVideoReceiver.isFullScreen = true
        }

        override fun exitFullScreen() {
            this@GameCenterVideoReceiver.isFullScreen = false
        }

        override fun isFullScreen(): Boolean {
            return false
        }


    }

    fun initVideoInfo(videoInfo: VideoInfo, coverImageView: ImageView) {
        // 封面状态
        coverView.initCover(videoInfo, coverImageView)
    }

    /**
     * Gives the cover view the cover adapter and the gesture layer the gesture adapter; call it
     * before playback starts so coverView is set.
     */
    fun initCoverView(coverView: GameCenterVideoCoverView) {
        this.coverView = coverView
        coverView.initPlayerCover(playerCoverImp)
        // 关联手势和封面View
        binding.gestureView.initPlayerGesture(getPlayerGestureImp())
    }


    fun getDuration(): Long {
        videoController?.let { it ->
            return it.getDuration()
        }
        return 0L
    }

    fun getCurrentPosition(): Long {
        videoController?.let { it ->
            return it.getVideoCurrentPosition()
        }
        return 0L
    }

    fun getGestureView(): DefaultGestureView {
        return binding.gestureView
    }

    fun release() {
        videoController?.let { it ->
            it.release(videoCache)

        }
    }

    /**
     * A pause not started by the user: clears pauseByUser and passes false to the controller.
     */
    fun pause() {
        pauseByUser = false
        videoController?.let { it ->
            it.pause(videoCache, false)
        }
    }

    /**
     * Returns the controller's result, or false when there is no controller.
     */
    fun pause(userAction: Boolean): Boolean {
        this.pauseByUser = userAction
        videoController?.let { it ->
            return it.pause(videoCache, userAction)
        }
        return false
    }

    fun restore(autoPlay: Boolean) {
        videoController?.restore(videoCache, autoPlay)

    }

    fun restore() {
        videoController?.restore(videoCache)
    }

    fun replay() {
        videoController?.let { it ->
            it.replay(videoCache)
        }
    }

    fun stop() {
        videoController?.let { it ->
            it.stop(videoCache)
        }
    }

    fun play(): Boolean {
        videoController?.let { it ->
            return it.play(videoCache)
        }
        return false
    }

    fun isPause(): Boolean {
        videoController?.let { it ->
            return it.isPause
        }
        return false
    }

    fun isPlaying(): Boolean {
        videoController?.let { it ->
            return it.isPlaying
        }
        return false
    }

    /**
     * Returns whether a controller took the call, not the mute state; the cache's mute flag is
     * left unchanged.
     */
    fun mute(open: Boolean): Boolean {
        videoController?.let { it ->
            it.mute(open)
            return true
        }
        return false
    }

    fun seekTo(position: Long): Boolean {
        videoController?.let { it ->
            it.seekTo(videoCache, position)
            return true
        }
        return false
    }


    fun setResizeMode(resizeMode: Int) {
        getPlayerView().resizeMode = resizeMode
    }

    /**
     * Sizes this view to the container, then works out the size a video of the given dimensions
     * takes when fitted inside it, returned as (width, height). The resize mode is set to FIT on
     * every branch. layoutParams must already exist, as it does once a parent has added this view.
     */
    fun adjustPlayerView(
        containerWidth: Int, containerHeight: Int, videoWidth: Int, videoHeight: Int
    ): Pair<Int, Int> {
        layoutParams.width = containerWidth
        layoutParams.height = containerHeight
        requestLayout()
        var videoWidth = videoWidth
        var videoHeight = videoHeight
        // Without a known video size, fall back to the container's proportions
        if (videoWidth == 0 || videoHeight == 0) {
            videoWidth = containerWidth
            videoHeight = containerHeight
        }
        // Landscape example: a 1080x1920 container and a 1920x1080 video give a ratio of 1.778 and
        // a widthScale of 0.5625. The scaled height is 607.5, which fits, so the result is (1080,
        // 607).
        val videoRatio = videoWidth * 1f / videoHeight
        val widthScale = containerWidth * 1f / videoWidth
        var wValue: Float = containerWidth.toFloat()
        var hValue: Float
        // A video at least as wide as it is tall fills the container width, unless its scaled
        // height would overflow; in that case it fills the height instead.
        if (videoRatio >= 1.0f) {
            if (videoHeight * widthScale <= containerHeight) {
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                wValue = containerWidth.toFloat()
                hValue = wValue / videoRatio
            } else {
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                hValue = containerHeight.toFloat()
                wValue = hValue * videoRatio
            }
        } else {
            // Taller videos keep the container height: a 1080x608 container and a 1080x1920 video
            // give a ratio of 0.5625, so the height stays 608 and the width becomes 342.
            if (videoWidth * widthScale <= containerWidth) {
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                hValue = containerHeight.toFloat()
                wValue = hValue * videoRatio
            } else {
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
                hValue = containerWidth.toFloat() / videoRatio
            }
        }
        // Float sizes are truncated toward zero, so 607.5 becomes 607.
        return Pair.create(wValue.toInt(), hValue.toInt())
    }
}
