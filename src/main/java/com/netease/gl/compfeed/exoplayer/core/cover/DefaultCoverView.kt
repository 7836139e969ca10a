package com.netease.gl.compfeed.exoplayer.core.cover

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ProcessListener
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ReadyCallback
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader

/**
 * The cover over a DefaultVideoReceiver's player: the video's cover image until the first frame,
 * a status icon (loading, play, pause) in the middle and a control bar (play, position, progress,
 * length, volume, full screen) that hides itself while playing.
 */
class DefaultCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    companion object {
        private const val QUERY_PROGRESS_MS = 200L
        private const val CONTROL_AUTO_HIDDEN_MS = 3000L
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.default_cover_view, this, true)
    }

    val cover: ImageView = findViewById(R.id.iv_cover)
    private val coverDim: View = findViewById(R.id.v_cover_dim)
    private val midStatusImg: ImageView = findViewById(R.id.control_mid_video_status_img)
    private val controlBottomLayout: View = findViewById(R.id.control_bottom_layout)
    private val controlPlay: ImageView = findViewById(R.id.control_lb_play)
    private val controlDuration: TextView = findViewById(R.id.control_duration)
    private val controlProgress: SeekBar = findViewById(R.id.control_b_progress)
    private val controlTotalDuration: TextView = findViewById(R.id.control_total_duration)
    private val controlVolume: ImageView = findViewById(R.id.control_rb_volume)
    private val controlFullScreen: ImageView = findViewById(R.id.control_rb_full_screen)
    private var videoTimeTip: TextView = findViewById(R.id.tv_video_time)

    private var loadingAni: Animation? = null
    private var loadingStatusIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_common_loading_small)
    private var pauseStatusIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_video_pause)
    private var playStatusIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_video_play)

    private var coverListener: CoverListener? = null
    private var statusListener: StatusCallback? = null
    private var processListener: ProcessListener? = null
    private var readyListener: ReadyCallback? = null
    private var showStatusIcon: Boolean = true

    private var coverDimmed = false
    private var enableVideoTime = false
    private var isMute = false
    private var isTouchProgress = false
    private var playerCover: PlayerCover? = null
    private var videoInfo: VideoInfo? = null
    private var scaleType: ImageView.ScaleType? = null
    private var vertical = false
    private var roundCorner = false

    @VideoStatus
    private var videoStatus: Int = VideoStatus.IDLE

    private val hideControlRunnable = Runnable { setControlVisible(false) }

    private val trackerProgressRunnable = object : Runnable {
        override fun run() {
            val player = playerCover ?: return
            if (!isTouchProgress) {
                val position = player.videoCurrentPosition
                setProgress(timeToProgress(position))
                controlDuration.text = TimeUtil.getVideoTimeStr(position)
                processListener?.onCurrentPosition(position)
            }
            postDelayed(this, QUERY_PROGRESS_MS)
        }
    }

    init {
        controlPlay.setOnClickListener(this)
        controlFullScreen.setOnClickListener(this)
        controlVolume.setOnClickListener(this)
        midStatusImg.setOnClickListener(this)
        cover.setOnClickListener(this)
        controlVolume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_volume))
        controlPlay.setImageDrawable(playStatusIcon)
    }

    fun setCoverListener(listener: CoverListener?) {
        coverListener = listener
    }

    fun setStatusListener(listener: StatusCallback?) {
        statusListener = listener
    }

    fun setProcessListener(listener: ProcessListener?) {
        processListener = listener
    }

    fun setReadyListener(listener: ReadyCallback?) {
        readyListener = listener
    }

    /** Whether the middle status icon shows at all. */
    fun setShowStatusIcon(show: Boolean) {
        showStatusIcon = show
        if (!show) {
            midStatusImg.clearAnimation()
            midStatusImg.visibility = View.GONE
        }
    }

    fun isCoverVisible(): Boolean = cover.visibility == View.VISIBLE

    fun setCoverVisible(visible: Boolean) {
        cover.visibility = if (visible) View.VISIBLE else View.GONE
        coverDim.visibility = if (visible && coverDimmed) View.VISIBLE else View.GONE
        updateVideoTimeTip()
    }

    fun initPlayerCover(playerCover: PlayerCover?) {
        this.playerCover = playerCover
    }

    /** Shows the video's cover image (null info hides the cover), scaled as given. */
    fun initCover(videoInfo: VideoInfo?, scaleType: ImageView.ScaleType?, vertical: Boolean, roundCorner: Boolean) {
        this.videoInfo = videoInfo
        this.scaleType = scaleType
        this.vertical = vertical
        this.roundCorner = roundCorner
        if (videoInfo == null) {
            setCoverVisible(false)
            midStatusImg.visibility = View.GONE
            return
        }
        cover.scaleType = scaleType ?: if (vertical) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        setCoverVisible(true)
        if (showStatusIcon) {
            midStatusImg.clearAnimation()
            midStatusImg.visibility = View.VISIBLE
            midStatusImg.setImageDrawable(playStatusIcon)
        }
        GLImageLoader.build(cover).disMediaCover(videoInfo.cover, false).into(cover)
    }

    /** Back to the state before playback: cover shown, progress at zero, controls hidden. */
    fun resetCover() {
        videoStatus = VideoStatus.IDLE
        isTouchProgress = false
        setProgress(0)
        setBufferedProgress(0)
        controlDuration.text = TimeUtil.getVideoTimeStr(0)
        controlPlay.setImageDrawable(playStatusIcon)
        controlBottomLayout.visibility = View.GONE
        initCover(videoInfo, scaleType, vertical, roundCorner)
    }

    fun clearCover() {
        cleanImageRequest()
        cover.setImageDrawable(null)
    }

    fun cleanImageRequest() {
        GLImageLoader.clearRequest(cover)
    }

    fun setCoverImage(drawable: Drawable?) {
        cover.setImageDrawable(drawable)
    }

    fun setCoverColor(@DrawableRes background: Int) {
        cover.setBackgroundResource(background)
    }

    fun setCoverDimmed(dimmed: Boolean) {
        coverDimmed = dimmed
        coverDim.visibility = if (dimmed && isCoverVisible()) View.VISIBLE else View.GONE
    }

    /** Shows or hides what the cover tells about the video: its status icon and length. */
    fun showCoverInfo(show: Boolean) {
        if (!show) {
            midStatusImg.clearAnimation()
            midStatusImg.visibility = View.GONE
        } else if (showStatusIcon && isCoverVisible()) {
            midStatusImg.setImageDrawable(playStatusIcon)
            midStatusImg.visibility = View.VISIBLE
        }
        if (show) updateVideoTimeTip() else videoTimeTip.visibility = View.GONE
    }

    fun setEnableVideoTime(enable: Boolean) {
        enableVideoTime = enable
        updateVideoTimeTip()
    }

    /** The holder's own text view shows the video's length instead of the cover's. */
    fun replaceVideoTimeTip(tip: TextView) {
        videoTimeTip.visibility = View.GONE
        videoTimeTip = tip
        updateVideoTimeTip()
    }

    private fun updateVideoTimeTip() {
        val duration = videoInfo?.duration ?: 0L
        if (enableVideoTime && isCoverVisible() && duration > 0) {
            videoTimeTip.text = TimeUtil.getVideoTimeStr(duration)
            videoTimeTip.visibility = View.VISIBLE
        } else {
            videoTimeTip.visibility = View.GONE
        }
    }

    fun setPlayStatusIcon(@DrawableRes icon: Int) {
        playStatusIcon = ContextCompat.getDrawable(context, icon)
    }

    fun setPauseStatusIcon(@DrawableRes icon: Int) {
        pauseStatusIcon = ContextCompat.getDrawable(context, icon)
    }

    fun setLoadingStatusIcon(@DrawableRes icon: Int) {
        loadingStatusIcon = ContextCompat.getDrawable(context, icon)
    }

    /** The control bar's play button shows the next action's icon. */
    fun setPlayImage(drawable: Drawable?) {
        controlPlay.setImageDrawable(drawable)
    }

    fun initControlView() {
        val player = playerCover ?: return
        val duration = player.videoDuration
        controlTotalDuration.text = TimeUtil.getVideoTimeStr(duration)
        controlProgress.max = timeToProgress(duration)
        processListener?.onDuration(duration)
        controlProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                val position = progressToTime(progress)
                processListener?.onCurrentPosition(position)
                controlDuration.text = TimeUtil.getVideoTimeStr(position)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouchProgress = true
                removeControlRunnable()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val position = progressToTime(seekBar.progress)
                playerCover?.makeSurePlay()
                playerCover?.seekTo(position)
                processListener?.onCurrentPosition(position)
                controlDuration.text = TimeUtil.getVideoTimeStr(position)
                isTouchProgress = false
                postHideControlRunnable()
            }
        })
        postTrackerProgressRunnable()
    }

    fun onStateReady() {
        readyListener?.onStateReady()
    }

    fun isSeeking(): Boolean = isTouchProgress

    fun isControlVisible(): Boolean = controlBottomLayout.visibility == View.VISIBLE

    fun hideControlView() {
        setControlVisible(false)
    }

    @JvmOverloads
    fun setControlVisible(visible: Boolean, autoHide: Boolean = true) {
        controlBottomLayout.visibility = if (visible) View.VISIBLE else View.GONE
        if (playerCover?.isPlaying == true) {
            setMidStatusImg(VideoStatus.PLAYING, visible)
        } else if (playerCover?.isPause == true) {
            setMidStatusImg(VideoStatus.PAUSED, visible)
        }
        removeControlRunnable()
        if (visible && autoHide) {
            postHideControlRunnable()
        }
        coverListener?.onControlVisible(visible)
    }

    fun removeControlRunnable() {
        removeCallbacks(hideControlRunnable)
    }

    fun postHideControlRunnable() {
        removeCallbacks(hideControlRunnable)
        postDelayed(hideControlRunnable, CONTROL_AUTO_HIDDEN_MS)
    }

    fun removeTrackerProgressRunnable() {
        removeCallbacks(trackerProgressRunnable)
    }

    fun postTrackerProgressRunnable() {
        removeCallbacks(trackerProgressRunnable)
        post(trackerProgressRunnable)
    }

    fun setProgress(progress: Int) {
        controlProgress.progress = progress
    }

    fun setBufferedProgress(bufferedProgress: Int) {
        controlProgress.secondaryProgress = bufferedProgress
    }

    fun notifyBufferProcess(bufferedPosition: Long) {
        processListener?.onBufferPosition(bufferedPosition)
    }

    /** Progress counts tenths of a second. */
    fun timeToProgress(videoTime: Long): Int = (videoTime / 100).toInt()

    private fun progressToTime(progress: Int): Long = progress * 100L

    fun onVideoStatus(@VideoStatus status: Int, msg: String?) {
        when (status) {
            VideoStatus.PLAYING -> {
                postHideControlRunnable()
                setMidStatusImg(status, false)
            }
            VideoStatus.PAUSED -> {
                setMidStatusImg(status, true)
                setControlVisible(true, false)
            }
            VideoStatus.IDLE -> {
                setMidStatusImg(status, true)
                setControlVisible(false)
            }
            VideoStatus.ENDED, VideoStatus.ERROR -> {
                setMidStatusImg(status, true)
                setControlVisible(true, false)
            }
            VideoStatus.BUFFERING -> {
                if (videoStatus != VideoStatus.BUFFERING) setMidStatusImg(status, true)
            }
        }
        statusListener?.onStatus(status, msg)
        videoStatus = status
    }

    private fun setMidStatusImg(@VideoStatus status: Int, visible: Boolean) {
        if (!showStatusIcon) return
        midStatusImg.clearAnimation()
        if (!visible) {
            midStatusImg.visibility = View.GONE
            return
        }
        when (status) {
            VideoStatus.IDLE, VideoStatus.BUFFERING -> {
                midStatusImg.setImageDrawable(loadingStatusIcon)
                midStatusImg.startAnimation(getLoadingAnimation())
            }
            VideoStatus.PLAYING -> midStatusImg.setImageDrawable(pauseStatusIcon)
            else -> midStatusImg.setImageDrawable(playStatusIcon)
        }
        midStatusImg.visibility = View.VISIBLE
    }

    private fun getLoadingAnimation(): Animation? {
        if (loadingAni == null) {
            loadingAni = AnimationUtils.loadAnimation(context, R.anim.video_loading_anim)
        }
        return loadingAni
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_cover -> coverListener?.onCoverClick()
            R.id.control_lb_play, R.id.control_mid_video_status_img -> {
                if (v.id == R.id.control_mid_video_status_img && isCoverVisible()) {
                    coverListener?.onCoverClick()
                    return
                }
                togglePlay()
            }
            R.id.control_rb_full_screen -> {
                val toFullScreen = playerCover?.isFullScreen != true
                if (coverListener?.onFullScreen(toFullScreen) == true) {
                    if (toFullScreen) playerCover?.enterFullScreen() else playerCover?.exitFullScreen()
                }
            }
            R.id.control_rb_volume -> {
                isMute = !isMute
                playerCover?.mute(isMute)
                controlVolume.setImageDrawable(ContextCompat.getDrawable(context,
                    if (isMute) R.drawable.ic_video_volum_zero else R.drawable.ic_video_volume))
            }
        }
    }

    private fun togglePlay() {
        val player = playerCover ?: return
        when {
            player.isPlaying -> {
                setControlVisible(true, false)
                coverListener?.onControlPlayClick(false)
                player.pause()
            }
            player.isPause -> {
                setControlVisible(true)
                coverListener?.onControlPlayClick(true)
                player.play()
            }
            videoStatus == VideoStatus.ENDED || videoStatus == VideoStatus.ERROR -> {
                coverListener?.onControlPlayClick(true)
                player.replay()
                setControlVisible(true)
            }
        }
    }
}
