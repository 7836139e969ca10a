/*
 * Wraps a media3 ExoPlayer for the video editor, exposing play, pause, seek, speed and volume
 * calls and pairing play and seek with the editor's music calls. One of the two setup methods
 * builds the player from a media list, attaches it to the view and can start it at once. A single
 * Player.Listener drives a progress loop on the main thread, which reports the position every 200
 * ms while playing. It also forwards play-when-ready changes and position jumps to optional
 * callbacks. releasePlayer clears the player, the pending loop and those two callbacks.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.CustomExoPlayer
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicemusic.IMusicEditor
import com.netease.gl.serviceshortvideo.VideoPlayer
import com.netease.gl.serviceshortvideo.bean.VideoSrcItem
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EPlayerView
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor
import com.netease.xcrash.Util

@OptIn(UnstableApi::class)
class VideoPlayerOfExoPlayer(val playerView: EPlayerView) : VideoPlayer, IMusicEditor.VideoPlayer {

    /**
     * Read-only alias for the constructor's view, used by both setup methods.
     */
    val ePlayerView: EPlayerView
        get() = playerView

    /**
     * Stays null until a setup method runs and again after releasePlayer, so every call below uses
     * safe calls.
     */
    var exoPlayer: CustomExoPlayer? = null
    private var playProgressListener: ((progress: Long) -> Unit)? = null
    private var playWhenReadyListener: ((playWhenReady: Boolean) -> Unit)? = null
    /**
     * Last value returned by getRealCurrentPosition, or 0 when there was no player.
     */
    var holdRealCurrentPosition = 0L
    var mediaInit = false
    private val uiHandler = Handler(Looper.getMainLooper())
    private var onPositionDiscontinuityListener: ((reason: Int, mediaIndex: Int) -> Unit)? = null
    /**
     * Set to the short constant by enableFramePreviewMode; starts at the long one.
     */
    private var previewModeTimeMs = PREVIEW_MODE_MS_LONG

    /**
     * Reports the position, then reschedules itself. Removing the pending callback first keeps at
     * most one loop alive when several events fire together. For example, while playing the
     * callback fires at about 0, 200 and 400 ms; after a pause the next event finds isPlaying
     * false and the loop stops.
     */
    private fun updateProgress() {
        if (playProgressListener != null && exoPlayer != null) {
            val position = getRealCurrentPosition()
            playProgressListener?.invoke(position)
        }

        uiHandler.removeCallbacks(updateProgressAction)
        if (isPlaying()) {
            uiHandler.postDelayed(updateProgressAction, 200L)
        }
    }

    override fun enableFramePreviewMode() {
        previewModeTimeMs = PREVIEW_MODE_MS_SHORT
    }

    override fun getDuration(): Int {
        return (exoPlayer?.duration ?: 0L).toInt()
    }

    override fun getPlayerCurrentPosition(): Int {
        return (exoPlayer?.currentPosition ?: 0L).toInt()
    }

    /**
     * Delegates to the player-taking overload and caches the result; with no player it returns 0
     * and caches 0.
     */
    fun getRealCurrentPosition(): Long {
        return exoPlayer?.let { getRealCurrentPosition(it) }.also {
            holdRealCurrentPosition = it ?: 0
        } ?: 0
    }

    override fun initPlayer() {}

    /**
     * True only when play is requested and the state is READY, so buffering or ended counts as not
     * playing and halts the progress loop until a later event restarts it.
     */
    override fun isPlaying() = exoPlayer?.playWhenReady == true && exoPlayer?.playbackState == Player.STATE_READY

    override fun pausePlayer() {
        exoPlayer?.playWhenReady = false
        VideoEditor.pauseMusic()
    }

    /**
     * Clearing all handler messages keeps a queued progress tick from running after the player is
     * gone.
     */
    override fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
        uiHandler.removeCallbacksAndMessages(null)
        onPositionDiscontinuityListener = null
        playWhenReadyListener = null
    }

    override fun replay() {
        exoPlayer?.seekTo(0)
    }

    fun resumePlayer() {
        exoPlayer?.playWhenReady = true
    }

    /**
     * Asks VideoEditor to map the position to a media index (first) and an offset (second), which
     * feed ExoPlayer's seekTo(index, position). An exception there is printed and swallowed, yet
     * playWhenReady is still applied.
     */
    override fun seekToPosition(position: Long, startWhenReady: Boolean) {
        try {
            val pair = VideoEditor.seekMedia(position)
            LogUtil.d(Util.d(""), Util.d("") + position + Util.d("") + pair.first + Util.d("") + pair.second)
            exoPlayer?.seekTo(pair.first, pair.second)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        exoPlayer?.playWhenReady = startWhenReady
        lastSeekingPosition = position
    }

    override fun setPlaySpeed(speed: Float) {
        val param = PlaybackParameters(speed)
        exoPlayer?.playbackParameters = param
    }

    fun setPlayWhenReadyListenerListener(listener: (playWhenReady: Boolean) -> Unit) {
        playWhenReadyListener = listener
    }

    fun setPositionDiscontinuityListener(listener: (reason: Int, mediaIndex: Int) -> Unit) {
        onPositionDiscontinuityListener = listener
    }

    fun setProgressListener(l: (progress: Long) -> Unit) {
        playProgressListener = l
    }

    override fun setVolume(volume: Float) {
        exoPlayer?.volume = volume
    }

    /**
     * mediaInit is set before building the player; the view gets the player before onResume, and
     * playback starts only when startOnSetup is true.
     */
    fun setupPlayerList(context: Context, mediaList: List<YixinMedia>, startOnSetup: Boolean) {
        mediaInit = true
        exoPlayer = initPlayerList(context, mediaList, playStateListener, startOnSetup)
        ePlayerView.setExoPlayer(exoPlayer)
        ePlayerView.onResume()
        if (startOnSetup) {
            startPlayer()
        }
    }

    fun setupPlayerVideoSrc(context: Context, mediaList: List<VideoSrcItem>, startOnSetup: Boolean) {
        mediaInit = true
        exoPlayer = initPlayerVideoSrc(context, mediaList, playStateListener, startOnSetup)
        ePlayerView.setExoPlayer(exoPlayer)
        ePlayerView.onResume()
        if (startOnSetup) {
            startPlayer()
        }
    }

    /**
     * Also passes -1 to VideoEditor.seekMusic.
     */
    override fun startPlayer() {
        exoPlayer?.playWhenReady = true
        VideoEditor.seekMusic(-1)
    }

    private val playStateListener = object : Player.Listener {
        // Any of these events restarts or stops the progress loop, depending on isPlaying at that
        // moment.
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED,
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY,
                )
            ) {
                updateProgress()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            LogUtil.d(Util.d(""), Util.d("") + playbackState)
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            super.onPlayWhenReadyChanged(playWhenReady, reason)
            playWhenReadyListener?.invoke(playWhenReady)
            LogUtil.d(Util.d(""), Util.d("") + playWhenReady)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
            // Falls back to index 0 if the player has already been released.
            val currentMediaIndex = exoPlayer?.currentMediaItemIndex ?: 0
            onPositionDiscontinuityListener?.invoke(reason, currentMediaIndex)
        }
    }

    private val updateProgressAction = Runnable {
        updateProgress()
    }

    private var lastSeekingPosition = 0L


    /**
     * The preview constants are the only values previewModeTimeMs takes.
     */
    companion object {
        const val TAG = "VideoPlayerOfExoPlayer"

        const val PREVIEW_MODE_MS_LONG = 250
        const val PREVIEW_MODE_MS_SHORT = 100
    }
}
