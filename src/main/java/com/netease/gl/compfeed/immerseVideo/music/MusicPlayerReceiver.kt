/*
 * Connects one music clip to the player and controller that the player core hands over, and turns
 * play, pause, replay and release requests into controller calls on the stored VideoCache. Every
 * command does nothing while no controller is set, and play then reports false. Click callbacks
 * are forwarded to the optional play-state listener.
 */
package com.netease.gl.compfeed.immerseVideo.music

import androidx.media3.exoplayer.ExoPlayer

import com.netease.gl.compfeed.exoplayer.core.PlayerController
import com.netease.gl.compfeed.exoplayer.core.PlayerReceiver
import com.netease.gl.compfeed.exoplayer.core.VideoCache

class MusicPlayerReceiver : PlayerReceiver {

    /**
     * Set by pause and setCanResumePlayback; true blocks automatic resumes in MusicPlayerHelper.
     */
    var isPauseByUser: Boolean = false

    private var videoController: PlayerController? = null
    private var player: ExoPlayer? = null
    var videoCache: VideoCache? = null

    interface OnPlayStateChangedListener {
        fun onPlayingChanged(isPlaying: Boolean)
    }

    private var onPlayStateChangedListener: OnPlayStateChangedListener? = null

    fun setOnPlayStateChangedListener(listener: OnPlayStateChangedListener?) {
        onPlayStateChangedListener = listener
    }

    override fun onBufferPosition(bufferedPosition: Long) {}

    override fun onRenderedFirstFrame() {}

    override fun onVideoStatus(status: Int, message: String?) {}

    override fun onFirstInit() {}

    override fun clickToPlay() {
        onPlayStateChangedListener?.onPlayingChanged(true)
    }

    override fun clickToPause() {
        onPlayStateChangedListener?.onPlayingChanged(false)
    }

    override fun attachPlayer(player: ExoPlayer) {
        this.player = player
    }

    override fun detachPlayer(player: ExoPlayer) {
        this.player = null
    }

    override fun initController(videoController: PlayerController) {
        this.videoController = videoController
    }

    override fun releaseController() {
        this.videoController = null
    }

    fun play(): Boolean {
        return videoController?.play(videoCache) ?: false
    }

    fun replay() {
        videoController?.replay(videoCache)
    }

    fun pause(userAction: Boolean = false) {
        videoController?.pause(videoCache, userAction)
        // The flag is updated even when no controller is attached.
        isPauseByUser = userAction
    }

    fun release() {
        // Does not clear videoController; only releaseController does.
        videoController?.release(videoCache)
    }

    /**
     * False while no controller is attached, so a non-user pause is then skipped by
     * MusicPlayerHelper.
     */
    fun isPlayWhenReady(): Boolean {
        return videoController?.isPlayWhenReady() ?: false
    }

    fun isAttachPlayer() : Boolean {
        return player != null
    }
}
