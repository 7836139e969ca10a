/*
 * Embeds a video player in a map-detail page. It inflates a cover, a gesture layer and a player
 * view that is only inflated when first needed, then drives playback through a PlayerController
 * that arrives through the PlayerReceiver callback. initVideoData must run first: it builds the
 * VideoInfo, wires the cover and status listeners, and starts playback either at once or according
 * to the global auto-play setting. Visibility, header expansion, window attach and detach,
 * activity lifecycle and event-bus events all funnel into checkPlay (resume or replay) or
 * stopPlayer (pause), with the integer videoState deciding which path applies.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout

import com.netease.gl.compfeed.creation.catalog.u5party.IMapDetailView
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapDetailVideoActivity
import com.netease.gl.compfeed.databinding.ViewU5MapDetailVideoBinding
import com.netease.gl.compfeed.game.game.video.GameCenterVideoCoverView
import com.netease.gl.compfeed.exoplayer.GlPlayerView
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.PlayerController
import com.netease.gl.compfeed.exoplayer.core.PlayerReceiver
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.cover.PlayerCover
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGesture
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoActivity
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.feed.event.StopPlayOtherMediaEvent
import com.netease.gl.compfeed.game.event.VideoResumeEvent
import com.netease.gl.compfeed.game.event.VideoVolumeChangeEvent
import com.netease.gl.compfeed.log.video.IVideoRecorder
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The optional activity argument lets the lifecycle observer and the auto-play observer bind to an
 * activity even when the context is not a GLActivity; the view registers itself as a lifecycle
 * observer during construction.
 */
@OptIn(UnstableApi::class)
class MapDetailVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, val activity: GLActivity? = null) : RelativeLayout(context, attrs, defStyleAttr), LifecycleObserver, IMapDetailView {
    /**
     * Inflated with attachToParent set to true, so the layout's children are added to this
     * RelativeLayout right away.
     */
    private val binding: ViewU5MapDetailVideoBinding =
        ViewU5MapDetailVideoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The stub inflates at most once because lazy caches the result; the safe cast yields null if
     * the stub is null or what it inflates is not a GlPlayerView.
     */
    private val playerViewLazy = lazy {
        val viewStub = binding.viewStubPlayerView.viewStub
        viewStub?.inflate() as? GlPlayerView
    }
    /**
     * Holds one VideoCache per video URL, built in getVideoCache and reused when the same URL is
     * loaded again.
     */
    private val videoCacheMap = mutableMapOf<String, VideoCache>()
    /**
     * The cache passed to every controller call; it is null until startPlayVideo assigns it.
     */
    private var videoCache: VideoCache? = null
    /**
     * Set by playerReceiver.initController and cleared by releaseController; while it is null
     * every delegate below returns false or 0.
     */
    private var videoController: PlayerController? = null//播放逻辑回调
    /**
     * Holds a VideoState constant; onDestroy compares it numerically, so the constants' order
     * matters.
     */
    private var videoState = VideoState.UN_INITIALIZED//状态标记
    private var isFullScreen = false//是否全屏
    private var pauseByUser: Boolean = false//是否是用户暂停
    internal lateinit var coverView: GameCenterVideoCoverView
    /**
     * Taken once from GLVideoPlayerManager, keyed by this view's hashCode, and kept for later
     * starts.
     */
    private var playerInstance: GLVideoPlayer? = null//播放控件
    /**
     * checkPlay acts only when both isExpand and visible are true; visible starts false, so
     * nothing resumes until onVisibleChange(true) arrives.
     */
    private var isExpand = true//是否展开
    private var visible = false//是否可见

    init {
        // Double tap and brightness, volume and progress dragging are disabled, leaving single
        // taps to toggle the controls.
        binding.gestureView.setEnableDoubleTagUp(false)
        binding.gestureView.setEnableModifyBright(false)
        binding.gestureView.setEnableModifyVolume(false)
        binding.gestureView.setEnableModifyProgress(false)
        coverView = binding.coverView
        // Receives ON_RESUME, ON_PAUSE and ON_DESTROY from the activity; if no GLActivity is
        // found, these callbacks never arrive.
        getGLActivity()?.lifecycle?.addObserver(this)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The bus registration spans attach to detach, so events reach the view only while it is
        // attached; detaching also pauses active playback.
        EventbusUtil.unregister(this)
        stopPlayer()
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventbusUtil.register(this)
    }

    override fun onVisibleChange(visible: Boolean) {
        this.visible = visible
        if (visible) {
            checkPlay()
        } else {
            stopPlayer()
        }
    }

    /**
     * Returns unless the view is both visible and expanded. A paused video in STARTED or
     * RESTORE_BY_USER resumes, and a FINISHED one replays, with the state returning to STARTED.
     * Any other state, such as INITIALIZED or PAUSE_BY_USER, does nothing, so a pause made by the
     * user survives the page becoming visible again.
     */
    fun checkPlay() {
        if (!visible || !isExpand) return
        if (isVideoActive() && isPause()) {
            restore(true)
        } else if (videoState == VideoState.FINISHED) {
            replay()
            videoState = VideoState.STARTED
            coverView.setControlVisible(true)
        }
    }

    override fun onHeaderExpandChanged(isExpand: Boolean) {
        this.isExpand = isExpand
        if (isExpand) {
            checkPlay()
        } else {
            stopPlayer()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(videoResumeEvent: VideoResumeEvent) {
        // Both URLs have their query stripped before comparing, so ".../a.mp4?t=1" and
        // ".../a.mp4?t=2" match; on a match, the view seeks to the event's position and resumes an
        // active paused video in a posted block that runs after the current message.
        val videoUrl = Uri.parse(videoInfo?.url).buildUpon().clearQuery().build().toString()
        val targetUrl = Uri.parse(videoResumeEvent.url).buildUpon().clearQuery().build().toString()
        if (videoUrl == targetUrl) {
            post {
                seekTo(videoResumeEvent.position)
                if (isVideoActive() && isPause()) {
                    restore(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(stopPlayOtherMediaEvent: StopPlayOtherMediaEvent) {
        // Goes through stopPlayer, so only an active, playing video is paused.
        stopPlayer()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoVolumeChangeEvent) {
        // Refreshes the cover's volume display.
        onVolumeChanged()
    }

    private fun onVolumeChanged() {
        coverView.changeVolume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        checkPlay()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        stopPlayer()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Releases the controller only after initVideoData has set at least INITIALIZED; every
        // state from 1 to 6 qualifies.
        if (videoState >= VideoState.INITIALIZED) {
            release()
        }
    }

    private fun getGLActivity(): GLActivity? {
        // The constructor argument takes priority over the context.
        return activity ?: context as? GLActivity
    }

    /**
     * Adapter handed to the cover: each query forwards to videoController and falls back to false
     * or 0 when no controller is attached. isFullScreen here always reports false, even though
     * enterFullScreen and exitFullScreen toggle the view's field.
     */
    private val playerCoverImp = object : PlayerCover {
        override fun isPlaying(): Boolean {
            return videoController?.isPlaying ?: false
        }

        override fun isVideoLoaded(): Boolean {
            return videoController?.isVideoLoaded ?: false
        }

        override fun isPrepare(): Boolean {
            return videoController?.isPrepare ?: false
        }

        override fun isPause(): Boolean {
            return videoController?.isPause ?: false
        }

        override fun isFullScreen(): Boolean {
            return false
        }

        override fun mute(mute: Boolean) {
            // The mute flag is written to the cache as well as to the controller.
            videoCache?.isMute = mute
            videoController?.mute(mute)
        }

        override fun enterFullScreen() {
            this@MapDetailVideoView.isFullScreen = true
        }

        override fun exitFullScreen() {
            this@MapDetailVideoView.isFullScreen = false
        }

        override fun play() {
            videoController?.play(videoCache)
        }

        override fun pause() {
            // A pause coming from the cover always counts as a user pause.
            pauseByUser = true
            videoController?.pause(videoCache, true)
        }

        override fun replay() {
            videoController?.replay(videoCache)
        }

        override fun isPlayWhenReady(): Boolean {
            return videoController?.isPlayWhenReady ?: false
        }

        override fun seekTo(progress: Long) {
            videoController?.seekTo(videoCache, progress)
        }

        override fun getVideoDuration(): Long {
            return videoController?.videoDuration ?: 0
        }

        override fun getMediaDuration(): Long {
            // With a valid cache the duration comes from the cached VideoInfo, otherwise from the
            // controller; it is 0 when neither is available.
            return if (videoCache?.isValidCache == true) {
                videoCache?.videoInfo?.duration ?: 0
            } else {
                videoController?.mediaDuration ?: 0
            }
        }

        override fun getDuration(): Long {
            return videoController?.duration ?: 0
        }

        override fun getVideoCurrentPosition(): Long {
            return videoController?.videoCurrentPosition ?: 0
        }

        override fun getContentPosition(): Long {
            return videoController?.contentPosition ?: 0
        }

        override fun isMediaInfoLoaded(): Boolean {
            // With a valid cache, info counts as loaded only if the cached duration is positive,
            // so a duration of 0 ms reads as not loaded.
            return if (videoCache?.isValidCache == true) {
                (videoCache?.videoInfo?.duration ?: 0L) > 0L
            } else {
                videoController?.isMediaInfoLoaded ?: false
            }
        }

        override fun getVideoInfo(): VideoInfo? {
            return videoController?.videoInfo
        }

        override fun makeSurePlay() {

        }
    }

    /**
     * Adapter for the gesture layer, created on first use in initVideoReceiverView.
     */
    private val playerGestureImpLazy = lazy {
        object : PlayerGesture {
            override fun isVideoPrepare(): Boolean {
                return videoController?.isPrepare ?: false
            }

            override fun getDuration(): Long {
                return videoController?.duration ?: 0
            }

            override fun getPosition(): Long {
                return videoController?.contentPosition ?: 0
            }

            override fun handleSingleTapUp(event: MotionEvent): Boolean {
                // A tap toggles the controls only while the cover image is hidden; returning false
                // leaves the event unconsumed.
                if (!coverView.coverVisible()) {
                    if (!coverView.isControlVisible) {
                        coverView.setControlVisible(true, videoController?.isPlaying ?: false)
                    } else {
                        coverView.hideControlView()
                    }
                }
                return false
            }

            override fun handleDoubleTap(event: MotionEvent): Boolean {
                // Double taps are consumed with no action.
                return true
            }

            override fun handleLongPress() {

            }

            override fun handleModifyProgress(position: Long) {
                videoController?.seekTo(videoCache, position)
            }

            override fun onContinueEvent() {
                // Reschedules the auto-hide of the controls while they are visible, so ongoing
                // interaction keeps them on screen.
                if (coverView.isControlVisible) {
                    coverView.postHideControlRunnable()
                }
            }

        }
    }

    /**
     * Passed to VideoCache.Builder in getVideoCache, so the player calls back into this object;
     * initController supplies the controller the whole view uses.
     */
    private val playerReceiverLazy = lazy {
        object : PlayerReceiver {
            override fun initController(videoController: PlayerController) {
                this@MapDetailVideoView.videoController = videoController
            }

            override fun attachPlayer(player: ExoPlayer) {
                // Binding the ExoPlayer inflates the player view stub on first use; zoom mode is
                // then set and the hide and progress runnables are started, all of which
                // detachPlayer undoes.
                getPlayerView()?.player = player
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM)
                coverView.postHideControlRunnable()
                coverView.postTrackerProgressRunnable()
            }

            override fun detachPlayer(player: ExoPlayer) {
                coverView.resetCover()
                getPlayerView()?.player = null
                coverView.removeControlRunnable()
                coverView.removeTrackerProgressRunnable()
            }

            override fun onRenderedFirstFrame() {
            }

            override fun releaseController() {
                // After this, every playback method on the view returns its default until a new
                // controller arrives.
                videoController = null
                coverView.resetCover()
                coverView.removeControlRunnable()
                coverView.removeTrackerProgressRunnable()
            }

            override fun clickToPlay() {

            }

            override fun clickToPause() {

            }

            override fun onVideoStatus(statusCode: Int, statusMessage: String?) {
                coverView.onVideoStatus(statusCode, statusMessage)
            }

            override fun onFirstInit() {
                // On first initialisation the cover image is hidden and the controls are built.
                coverView.setCoverVisible(false)
                coverView.initControlView()
            }

            override fun onBufferPosition(bufferedPosition: Long) {
                coverView.notifyBufferProcess(bufferedPosition)
                // The buffered position arrives as a time and is converted to a progress value for
                // the bar.
                coverView.setBufferedProgress(coverView.timeToProgress(bufferedPosition))
            }

        }
    }

    private fun getPlayerGestureImp(): PlayerGesture {
        return playerGestureImpLazy.value
    }

    internal fun getPlayerView(): GlPlayerView? {
        return playerViewLazy.value
    }

    private fun getVideoCache(isMute: Boolean): VideoCache? {
        // Returns null when no videoInfo is set. On a cache miss it builds a cache with a
        // network-quality recorder that ignores network type, continues playing the same video and
        // does not loop, then stores it under the URL; on a hit or a miss the mute flag is
        // overwritten with the argument.
        return videoInfo?.run {
            val videoCache = videoCacheMap[url] ?: kotlin.run {
                val recorder: IVideoRecorder? = NetworkQualityRecorder.create(context)
                val playerLogger =
                    DefaultPlayerLogger.Builder().videoRecorder(recorder).videoFeedLogHolder(null).build()
                return@run VideoCache.Builder()
                    .mute(isMute)
                    .ignoreNetType(true)
                    .continuePlaySame(true)
                    .loop(false)
                    .build(this, playerReceiver, playerLogger).also {
                        videoCacheMap[url] = it
                    }
            }
            videoCache.isMute = isMute
            videoCache
        }
    }

    /**
     * Set by initVideoData and read by getVideoCache and the VideoResumeEvent handler.
     */
    private var videoInfo: VideoInfo? = null
    val playerReceiver: PlayerReceiver
        get() = playerReceiverLazy.value
    val gestureView: DefaultGestureView
        get() = binding.gestureView

    /**
     * Must run before playback; it sets INITIALIZED and then calls startPlayVideo without force,
     * so playback starts only through the auto-play rules.
     */
    fun initVideoData(media: Media, mute: Boolean) {
        videoInfo = VideoInfo(media)
        binding.coverView.hideControlView()
        binding.coverView.setShowStatusIcon(true)
        initVideoInfo(videoInfo, binding.ivCover)
        binding.coverView.setCoverListener(object : CoverListener {
            override fun onCoverClick() {
                // While still INITIALIZED, meaning auto-play did not start, a tap forces a start;
                // in any other state it replays.
                if (videoState == VideoState.INITIALIZED) {
                    startPlayVideo(true)
                } else {
                    replay()
                }
            }

            override fun onControlVisible(visible: Boolean) {
            }

            override fun onControlPlayClick(play: Boolean) {
                // The play button maps to RESTORE_BY_USER and pause to PAUSE_BY_USER; the latter
                // makes isVideoActive false, so checkPlay and stopPlayer leave the video alone.
                if (play) {
                    videoState = VideoState.RESTORE_BY_USER
                } else {
                    videoState = VideoState.PAUSE_BY_USER
                }
            }

            override fun onFullScreen(isFullScreen: Boolean): Boolean {
                // Entering full screen pauses as a user pause and hands the current position and
                // the cover's mute flag to the full-screen activity; returning false in every
                // case.
                if (isFullScreen) {
                    pause(true)
                    val currentPosition = getCurrentPosition()
                    val muteEnable = binding.coverView?.isMute ?: true
                    val params = DefaultVideoActivity.Params(currentPosition, muteEnable)
                    U5MapDetailVideoActivity.start(context, media, params)
                }
                return false
            }

            override fun onBack(): Boolean {
                return false
            }
        })
        binding.coverView.setStatusListener(object : StatusCallback {
            override fun onStatus(code: Int, msg: String?) {
                // Status 6 sets STOPPED and status 5 sets FINISHED, both showing the controls;
                // FINISHED lets checkPlay replay later. Status 3 makes this view visible if it was
                // GONE, and other codes are ignored.
                when (code) {
                    6 -> {
                        videoState = VideoState.STOPPED
                        binding.coverView.setControlVisible(true)
                    }

                    5 -> {
                        videoState = VideoState.FINISHED
                        binding.coverView.setControlVisible(true)
                    }

                    3 -> {
                        if (visibility == View.GONE) {
                            visibility = View.VISIBLE
                        }
                    }
                }
            }
        })
        videoState = VideoState.INITIALIZED
        startPlayVideo(false, mute)
    }

    fun initVideoReceiverView() {
        // Until this is called, the cover and gesture layers have no adapters from this view.
        binding.coverView.initPlayerCover(playerCoverImp)
        binding.gestureView.initPlayerGesture(getPlayerGestureImp())
    }

    fun initVideoInfo(videoInfo: VideoInfo?, coverImg: ImageView?) {
        coverView.initCover(videoInfo, coverImg)
    }

    fun setResizeMode(resizeMode: Int) {
        getPlayerView()?.resizeMode = resizeMode
    }

    fun getCoverView(): GameCenterVideoCoverView {
        return coverView
    }

    fun getCurrentPosition(): Long {
        return videoController?.videoCurrentPosition ?: 0
    }

    fun getDuration(): Long {
        return videoController?.duration ?: 0
    }

    fun play(): Boolean {
        return videoController?.play(videoCache) ?: false
    }

    fun stop() {
        videoController?.stop(videoCache)
    }

    fun isPause(): Boolean {
        return videoController?.isPause ?: false
    }

    fun isPlaying(): Boolean {
        return videoController?.isPlaying ?: false
    }

    fun seekTo(progress: Long): Boolean {
        // Returns true whenever a controller exists, whatever the seek itself does.
        return videoController?.let {
            it.seekTo(videoCache, progress)
            true
        } ?: false
    }

    fun pause(byUser: Boolean): Boolean {
        // Records whether the pause came from the user before forwarding; returns false without a
        // controller.
        pauseByUser = byUser
        return videoController?.pause(videoCache, byUser) ?: false
    }

    fun replay() {
        videoController?.replay(videoCache)
    }

    fun restore(byUser: Boolean) {
        videoController?.restore(videoCache, byUser)
    }

    fun release() {
        videoController?.release(videoCache)
    }

    fun mute(mute: Boolean): Boolean {
        // Only the controller is told here, not the cache.
        return videoController?.let {
            it.mute(mute)
            true
        } ?: false
    }

    private fun isVideoActive(): Boolean {
        // Only STARTED and RESTORE_BY_USER count; INITIALIZED, PAUSE_BY_USER, FINISHED and STOPPED
        // do not.
        return videoState == VideoState.STARTED || videoState == VideoState.RESTORE_BY_USER
    }

    private fun startPlayVideo(force: Boolean, isMute: Boolean = true) {
        // Any previous controller is released first. An existing videoCache is reused; otherwise
        // one is built from videoInfo, and the method returns silently if there is none. With
        // force the video starts at once and becomes STARTED, otherwise the auto-play setting
        // decides.
        release()
        var cache = videoCache
        if (cache == null){
            cache = getVideoCache(isMute)
            if (cache == null) return
        }
        videoCache = cache
        if (playerInstance == null) {
            playerInstance = GLVideoPlayerManager.getIdleInstanceOrHijackOne(this.hashCode())
        }
        mute(isMute)
        if (force) {
            playerInstance?.startVideo(cache)
            videoState = VideoState.STARTED
        } else {
            autoStartPlay()
        }
    }

    private fun autoStartPlay() {
        // Observes the global auto-play setting with the activity as owner and returns without
        // starting if there is no activity. Each emitted value is compared with two values
        // produced by Util.d: the first starts playback unconditionally, the second only on Wi-Fi.
        // Anything else leaves the state INITIALIZED, so a later cover tap forces a start.
        videoCache?.let {
            val autoPlaySetting = GlobalSettingHelper.getAutoPlaySetting()
            val glActivity = getGLActivity() ?: return
            autoPlaySetting.observe(glActivity) { autoPlay ->
                when (autoPlay) {
                    Util.d("") -> {
                        playerInstance?.startVideo(it)
                        videoState = VideoState.STARTED
                        binding.coverView.setControlVisible(true)
                    }

                    Util.d("") -> {
                        if (NetworkUtil.isWifi(this.context)) {
                            playerInstance?.startVideo(it)
                            videoState = VideoState.STARTED
                            binding.coverView.setControlVisible(true)
                        }
                    }
                }
            }
        }
    }

    private fun stopPlayer() {
        // Pauses only an active, playing video, and marks the pause as not from the user; the
        // state stays STARTED or RESTORE_BY_USER, so checkPlay can later restore it.
        if (!isVideoActive() || !isPlaying()) {
            return
        }
        pause(false)
    }

    /**
     * Playback state constants; the status callback maps codes 5 and 6 to FINISHED and STOPPED,
     * which carry the same numbers.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class VideoState {
        companion object {
            const val UN_INITIALIZED = 0
            const val INITIALIZED = 1
            const val STARTED = 2
            const val PAUSE_BY_USER = 3
            const val RESTORE_BY_USER = 4
            const val FINISHED = 5
            const val STOPPED = 6
        }
    }
}
