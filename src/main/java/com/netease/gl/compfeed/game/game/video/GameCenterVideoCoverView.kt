/*
 * Draws the control overlay for a video player: a cover image with a central status image, and a
 * bottom bar with play, volume and full-screen buttons and a seek bar. Playback states arrive
 * through onVideoStatus, which changes the central image, shows or hides the bar, and then
 * forwards the status to the StatusCallback. Clicks are passed back to the PlayerCover and the
 * CoverListener. Two posted runnables share the view's message queue: one hides the bar 3 seconds
 * after it was last shown, and one polls the player position every 200 ms to move the seek bar.
 * Callers supply the PlayerCover through initPlayerCover before calling initControlView, which
 * installs the seek listener and starts polling.
 */
package com.netease.gl.compfeed.game.game.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import com.netease.gl.compfeed.exoplayer.annotations.VideoStatus
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.cover.CoverListener
import com.netease.gl.compfeed.exoplayer.core.cover.PlayerCover
import com.netease.gl.compfeed.exoplayer.interfaces.callback.ProcessListener
import com.netease.gl.compfeed.exoplayer.interfaces.callback.StatusCallback
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.GamecenterVideoCoverViewBinding
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader

class GameCenterVideoCoverView : RelativeLayout, View.OnClickListener {
    companion object {
        /**
         * Poll period for InnerTrackerProgressRunnable. One progress unit is 100 ms, so during
         * normal playback the seek bar moves two units per poll.
         */
        private const val QUERY_PROGRESS_MS = 200L
        /**
         * Delay after which postHideControlRunnable hides the bottom bar. Each new call cancels
         * the countdown and starts it again.
         */
        private const val CONTROL_AUTO_HIDDEN_MS = 3000L
    }

    /**
     * Inflated and attached to this layout during property initialisation, so every view reference
     * exists before the constructor body wires the click listeners.
     */
    private val binding = GamecenterVideoCoverViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Loaded lazily by getLoadingAnimation and reused each time the loading icon is shown.
     */
    private var loadingAni: Animation? = null
    /**
     * Resolved once in the constructor. If getDrawable returns null, setImageDrawable simply
     * clears the image view.
     */
    private val loadingStatusIcon: Drawable?
    private val pauseStatusIcon: Drawable?
    private val playStatusIcon: Drawable?

    private val playIcon: Drawable?
    private val pauseIcon: Drawable?

    private var showStatusIcon: Boolean = true

    private var controlListener: CoverListener? = null
    private var coverView: ImageView? = null
    private var videoInfo: VideoInfo? = null

    /**
     * Starts true and changes only in changeMute and changeVolume. It mirrors the value last sent
     * to PlayerCover.mute, not a value read back from the player.
     */
    var isMute: Boolean = true
        private set
    private var playerCover: PlayerCover? = null
    private var processListener: ProcessListener? = null
    private var statusListener: StatusCallback? = null
    private var innerHideControlRunnable: InnerHideControlRunnable? = null
    private var innerTrackerProgressRunnable: InnerTrackerProgressRunnable? = null

    /**
     * True while the user drags the seek bar, or when syncTouchProgress sets it. The progress
     * poller skips updating the bar meanwhile, so the thumb is not pulled away from the finger.
     */
    var isTouchProgress = false
        private set
    /**
     * Last status handled by onVideoStatus. It is overwritten only after that method has compared
     * the new status against it.
     */
    @VideoStatus
    private var videoStatus: Int = 0

    /**
     * JvmOverloads produces the one-, two- and three-argument constructors that Java callers and
     * layout inflation use.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        loadingStatusIcon = ContextCompat.getDrawable(context, R.drawable.ic_game_detail_video_loading)
        pauseStatusIcon = ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_middle_pause)
        playStatusIcon = ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_middle_play)
        playIcon = ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_video_play)
        pauseIcon = ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_video_pause)
        showStatusIcon = true
        isMute = true

        // Each runnable is created once per view. The posting helpers remove a runnable before
        // posting it, so repeated calls do not stack copies in the queue.
        if (innerHideControlRunnable == null) {
            innerHideControlRunnable = InnerHideControlRunnable()
        } else {
            removeCallbacks(innerHideControlRunnable)
        }

        if (innerTrackerProgressRunnable == null) {
            innerTrackerProgressRunnable = InnerTrackerProgressRunnable()
        } else {
            removeCallbacks(innerTrackerProgressRunnable)
        }

        binding.controlLbPlay.setOnClickListener(this)
        binding.controlRbFullScreen.setOnClickListener(this)
        binding.controlRbVolume.setOnClickListener(this)
        binding.controlMidVideoStatusImg.setOnClickListener(this)
    }

    //设置播放状态图标显示
    private fun setMidStatusImg(@VideoStatus videoStatus: Int, isVisible: Boolean) {
        // For statuses 0 and 2, isVisible chooses between a spinning loading icon and a hidden
        // image; for every other status it is not consulted. With showStatusIcon false the central
        // image is left alone, except under status 3. The bottom play button icon is updated for
        // every status except 0 and 2.
        if (videoStatus == 0 || videoStatus == 2) {
            if (showStatusIcon) {
                if (isVisible) {
                    binding.controlMidVideoStatusImg.clearAnimation()
                    binding.controlMidVideoStatusImg.visibility = View.VISIBLE
                    binding.controlMidVideoStatusImg.setImageDrawable(loadingStatusIcon)
                    // clearAnimation above stops any earlier run, so the rotation restarts from
                    // the beginning with the loading drawable.
                    binding.controlMidVideoStatusImg.startAnimation(getLoadingAnimation())
                } else {
                    binding.controlMidVideoStatusImg.clearAnimation()
                    binding.controlMidVideoStatusImg.visibility = View.GONE
                }
            }
        } else {
            when (videoStatus) {
                // Status 3 is what setControlVisible passes while the player reports isPlaying. It
                // puts the pause icon on the bottom button and keeps the central image hidden.
                3 -> {
                    binding.controlMidVideoStatusImg.clearAnimation()
                    binding.controlMidVideoStatusImg.setImageDrawable(pauseStatusIcon)
                    binding.controlMidVideoStatusImg.visibility = View.GONE
                    binding.controlLbPlay.setImageDrawable(pauseIcon)
                }

                // Status 4, passed while the player reports isPause, and status 5 both clear and
                // hide the central image. Both also put the play icon on the bottom button.
                4 -> {
                    if (showStatusIcon) {
                        binding.controlMidVideoStatusImg.clearAnimation()
                        binding.controlMidVideoStatusImg.setImageDrawable(null)
                        binding.controlMidVideoStatusImg.visibility = View.GONE
                        binding.controlMidVideoStatusImg.invalidate()
                    }
                    binding.controlLbPlay.setImageDrawable(playIcon)
                }

                5 -> {
                    if (showStatusIcon) {
                        binding.controlMidVideoStatusImg.clearAnimation()
                        binding.controlMidVideoStatusImg.setImageDrawable(null)
                        binding.controlMidVideoStatusImg.visibility = View.GONE
                        binding.controlMidVideoStatusImg.invalidate()
                    }
                    binding.controlLbPlay.setImageDrawable(playIcon)
                }

                else -> {
                    // Any other status, 6 included, shows the central play image and the bottom
                    // play icon.
                    if (showStatusIcon) {
                        binding.controlMidVideoStatusImg.clearAnimation()
                        binding.controlMidVideoStatusImg.setImageDrawable(playStatusIcon)
                        binding.controlMidVideoStatusImg.visibility = View.VISIBLE
                        binding.controlMidVideoStatusImg.invalidate()
                    }
                    binding.controlLbPlay.setImageDrawable(playIcon)
                }
            }
        }
    }

    /**
     * A null VideoInfo hides the cover and the central image but keeps the previously stored
     * VideoInfo and ImageView. A later resetCover therefore restores the last non-null VideoInfo.
     */
    fun initCover(videoInfo: VideoInfo?, coverView: ImageView?) {
        if (videoInfo == null) {
            setCoverVisible(false)
            binding.controlMidVideoStatusImg.visibility = View.GONE
        } else {
            this.coverView = coverView
            this.videoInfo = videoInfo

            setCoverVisible(true)

            if (showStatusIcon) {
                binding.controlMidVideoStatusImg.clearAnimation()
                binding.controlMidVideoStatusImg.visibility = View.VISIBLE
                binding.controlMidVideoStatusImg.setImageDrawable(playStatusIcon)
            }

            // Loads the VideoInfo's cover into the stored ImageView, with
            // bg_gamecenter_default_cover set as the placeholder.
            GLImageLoader.build(this.coverView).disMediaCover(videoInfo.cover, false)
                    .setPlaceHolder(R.drawable.bg_gamecenter_default_cover)
                    .into(this.coverView)
        }
    }

    /**
     * Re-runs initCover with the stored fields, showing the cover and the central play image
     * again. If no VideoInfo was ever stored, this only hides the central image.
     */
    fun resetCover() {
        initCover(this.videoInfo, this.coverView)
    }

    /**
     * Does nothing until initPlayerCover has supplied a PlayerCover. The seek bar maximum and the
     * total-time label read videoDuration only here, so the duration must be valid when this runs.
     */
    fun initControlView() {
        playerCover?.apply {
            binding.controlTotalDuration.text = TimeUtil.getVideoTimeStr(videoDuration)
            // Example: a 65,000 ms video gives a maximum of 650, at one unit per 100 ms.
            binding.controlBProgress.max = timeToProgress(playerCover!!.videoDuration)

            processListener?.onDuration(playerCover!!.videoDuration)

            binding.controlBProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                private var videoPosition: Long = 0
                // SeekBar also calls this for programmatic changes. Each poller tick therefore
                // reports the position to processListener and refreshes the elapsed-time label,
                // not only user drags.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    videoPosition = progressToTime(progress)

                    processListener?.onCurrentPosition(videoPosition)
                    binding.controlDuration.text = TimeUtil.getVideoTimeStr(videoPosition)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isTouchProgress = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // On release the thumb position is converted back to milliseconds, so progress
                    // 123 seeks to 12,300 ms. makeSurePlay is called before the seek.
                    videoPosition = progressToTime(binding.controlBProgress.progress)
                    playerCover!!.makeSurePlay()
                    playerCover!!.seekTo(videoPosition)

                    processListener?.onCurrentPosition(videoPosition)
                    binding.controlDuration.text = TimeUtil.getVideoTimeStr(videoPosition)

                    // Cleared last, so the poller resumes moving the bar only after the seek has
                    // been issued.
                    isTouchProgress = false
                }
            })

            // Live seek bar updates start here, so they depend on initControlView having run.
            postTrackerProgressRunnable()
        }
    }

    fun initPlayerCover(playerCover: PlayerCover?) {
        this.playerCover = playerCover
    }

    /**
     * Returns false when no cover ImageView is stored.
     */
    fun coverVisible(): Boolean {
        return this.coverView?.visibility == View.VISIBLE
    }

    fun setCoverVisible(visible: Boolean) {
        this.coverView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCoverImage(drawable: Drawable?) {
        this.coverView?.setImageDrawable(drawable)
    }

    fun removeControlRunnable() {
        removeCallbacks(innerHideControlRunnable)
    }

    /**
     * Removing first makes each call restart the 3-second countdown instead of queueing another
     * hide.
     */
    fun postHideControlRunnable() {
        removeCallbacks(innerHideControlRunnable)
        postDelayed(innerHideControlRunnable, CONTROL_AUTO_HIDDEN_MS)
    }

    fun removeTrackerProgressRunnable() {
        removeCallbacks(innerTrackerProgressRunnable)
    }

    /**
     * Runs the poller on the next main-loop pass. It then reschedules itself every 200 ms until
     * removeTrackerProgressRunnable is called or it finds no PlayerCover.
     */
    fun postTrackerProgressRunnable() {
        removeCallbacks(innerTrackerProgressRunnable)
        post(innerTrackerProgressRunnable)
    }

    fun hideControlView() {
        setControlVisible(false)
    }

    /**
     * The central image is updated only when the player reports playing (status 3) or paused
     * (status 4); otherwise it is left alone. Passing autoHide false keeps the bar up until
     * something else hides it.
     */
    fun setControlVisible(visible: Boolean, autoHide: Boolean = true) {
        binding.controlBottomLayout.visibility = if (visible) View.VISIBLE else View.GONE

        if (playerCover?.isPlaying == true) {
            setMidStatusImg(3, visible)
        } else if (playerCover?.isPause == true) {
            setMidStatusImg(4, visible)
        }

        // Any pending hide is cancelled whatever the flags are, so showing the bar with autoHide
        // false also stops an earlier countdown.
        removeCallbacks(innerHideControlRunnable)
        if (autoHide) {
            postHideControlRunnable()
        }

        // The listener receives the visibility read back from the layout after the change.
        controlListener?.onControlVisible(isControlVisible)
    }

    val isControlVisible: Boolean
        get() = binding.controlBottomLayout.visibility == View.VISIBLE

    val isMidStatusImgVisible: Boolean
        get() = binding.controlMidVideoStatusImg.visibility == View.VISIBLE

    /**
     * Turning the icon off hides a visible central image at once. Turning it on shows nothing
     * until the next status change or initCover.
     */
    fun setShowStatusIcon(show: Boolean) {
        showStatusIcon = show

        if (!showStatusIcon && isMidStatusImgVisible) {
            binding.controlMidVideoStatusImg.visibility = View.GONE
        }
    }

    /**
     * Takes raw seek bar units of 100 ms each, the same scale that timeToProgress produces.
     */
    fun setBufferedProgress(bufferedProgress: Int) {
        binding.controlBProgress.secondaryProgress = bufferedProgress
    }

    fun setProgress(progress: Int) {
        binding.controlBProgress.progress = progress
    }

    /**
     * Lets another component set the drag flag, which pauses or resumes the poller's writes to the
     * bar.
     */
    fun syncTouchProgress(touchProgress: Boolean) {
        isTouchProgress = touchProgress
    }

    fun setProcessListener(processListener: ProcessListener?) {
        this.processListener = processListener
    }

    fun setStatusListener(statusListener: StatusCallback?) {
        this.statusListener = statusListener
    }

    fun setCoverListener(controlListener: CoverListener?) {
        this.controlListener = controlListener
    }

    /**
     * Unlike changeMute, this always unmutes, and it sets the icon and isMute to match.
     */
    fun changeVolume() {
        playerCover?.mute(false)
        isMute = false
        binding.controlRbVolume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_volume_100))
    }

    private fun getLoadingAnimation(): Animation? {
        if (loadingAni == null) {
            loadingAni = AnimationUtils.loadAnimation(context, R.anim.video_loading_anim)
        }
        return loadingAni
    }

    /**
     * Each branch compares the new status with the previous one in videoStatus, which is
     * overwritten only at the end. Storing the new status first would make every "status changed"
     * check fail.
     */
    fun onVideoStatus(@VideoStatus status: Int, msg: String?) {
        when (status) {
            // Status 3 starts the auto-hide countdown.
            3 -> {
                postHideControlRunnable()

                if (isMidStatusImgVisible && isControlVisible && videoStatus != 3) {
                    setMidStatusImg(status, true)
                } else {
                    setMidStatusImg(status, false)
                }
            }
            // Status 4 shows the bar with no auto-hide.
            4 -> {
                if (isMidStatusImgVisible && isControlVisible && videoStatus != 4) {
                    setMidStatusImg(status, true)
                } else {
                    setMidStatusImg(status, false)
                }

                setControlVisible(true, false)
            }
            // Status 0 shows the loading animation and hides the bar. setControlVisible(false)
            // still posts a hide, because autoHide defaults to true.
            0 -> {
                setMidStatusImg(0, true)

                setControlVisible(false)
            }
            // Status 5 hides the central image and status 6 shows the play image (through the else
            // branch of setMidStatusImg). Both then show the bar without auto-hide.
            5, 6 -> {
                setMidStatusImg(status, false)

                setControlVisible(true, false)
            }
            // A repeated status 2 is skipped, so the running loading animation is not restarted.
            2 -> {
                if (videoStatus != 2) {
                    setMidStatusImg(2, true)
                }
            }
        }

        // Every status is forwarded, including ones with no branch here.
        statusListener?.onStatus(status, msg)

        videoStatus = status
    }

    override fun onClick(v: View) {
        val id = v.id

        when (id) {
            //播放/暂停
            R.id.control_lb_play -> {
                // Checks run in this order: a playing player is paused with the bar pinned open, a
                // paused one resumes with auto-hide, and only when neither holds does status 5 or
                // 6 trigger a replay. The listener hears the intended play state before the player
                // is told.
                if (playerCover?.isPlaying == true) {
                    setControlVisible(true, false)
                    controlListener?.onControlPlayClick(false)
                    playerCover!!.pause()
                    return
                }

                if (playerCover?.isPause == true) {
                    setControlVisible(true)
                    controlListener?.onControlPlayClick(true)
                    playerCover!!.play()
                    return
                }

                if (videoStatus == 5 || videoStatus == 6) {
                    //滚回去重新播放
                    controlListener?.onControlPlayClick(true)
                    playerCover?.replay()
                    setControlVisible(true)
                }
            }

            //中间暂停/播放按钮
            R.id.control_mid_video_status_img -> {
                // While the cover is showing, a tap on the central image goes to the listener
                // instead of controlling playback.
                if (coverVisible()) {
                    controlListener?.onCoverClick()
                    return
                }

                //播放中点击就暂停
                if (playerCover?.isPlaying == true) {
                    setControlVisible(true, false)
                    controlListener?.onControlPlayClick(false)
                    playerCover!!.pause()
                    return
                }

                //暂停中就播放
                if (playerCover?.isPause == true) {
                    setControlVisible(true)
                    controlListener?.onControlPlayClick(true)
                    playerCover!!.play()
                    return
                }

                if (videoStatus == 5 || videoStatus == 6) {
                    //滚回去重新播放
                    controlListener?.onControlPlayClick(true)
                    playerCover?.replay()
                    setControlVisible(true)
                }
            }

            //全屏
            R.id.control_rb_full_screen -> if (playerCover?.isFullScreen == true) {
                exitFullScreen()
            } else {
                enterFullScreen()
            }
            //声音切换
            R.id.control_rb_volume -> changeMute()
        }
    }

    /**
     * The icon is chosen from the state before the toggle, so the first tap from the initial muted
     * state shows the full-volume icon and unmutes.
     */
    private fun changeMute() {
        if (isMute) {
            binding.controlRbVolume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_volume_100))
        } else {
            binding.controlRbVolume.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gamecenter_volume_mute))
        }
        playerCover?.mute(!isMute)
        isMute = !isMute
    }

    /**
     * The listener decides: the player enters full screen only if onFullScreen(true) returns true.
     * With no listener, nothing happens.
     */
    fun enterFullScreen() {
        if (null != controlListener) {
            if (controlListener!!.onFullScreen(true)) {
                playerCover?.enterFullScreen()
            }
        }
    }

    /**
     * Mirrors enterFullScreen: the player exits only when onFullScreen(false) returns true.
     */
    fun exitFullScreen() {
        if (null != controlListener) {
            if (controlListener!!.onFullScreen(false)) {
                playerCover?.exitFullScreen()
            }
        }
    }

    /**
     * Forwards the buffered position unchanged. The seek bar's secondary progress is set
     * separately through setBufferedProgress.
     */
    fun notifyBufferProcess(bufferedPosition: Long) {
        if (null != processListener) {
            processListener!!.onBufferPosition(bufferedPosition)
        }
    }

    //进度与时间的转化
    private fun progressToTime(progress: Int): Long {
        // One progress unit is 100 ms, so progress 123 becomes 12,300 ms.
        return (progress * 100).toLong()
    }

    //播放时间与进度的转化
    fun timeToProgress(videoTime: Long): Int {
        // Integer division drops the remainder, so 12,345 ms becomes progress 123 and 99 ms
        // becomes 0.
        return (videoTime / 100).toInt()
    }

    /**
     * Hides the bar when the countdown ends. Because autoHide in setControlVisible defaults to
     * true, each run also posts the next hide.
     */
    inner class InnerHideControlRunnable : Runnable {
        override fun run() {
            setControlVisible(false)
        }
    }

    inner class InnerTrackerProgressRunnable : Runnable {
        override fun run() {
            // Without a PlayerCover the poller returns without reposting, so
            // postTrackerProgressRunnable must be called again to restart it.
            if (playerCover == null) {
                return
            }

            val videoCurrentPosition = playerCover!!.videoCurrentPosition
            val videoDuration = playerCover!!.videoDuration

            // The position is read on every tick but written to the bar only when no drag is in
            // progress. The poller reschedules itself either way.
            if (!isTouchProgress) {
                setProgress(timeToProgress(videoCurrentPosition))
            }
            postDelayed(this, QUERY_PROGRESS_MS)
        }
    }
}
