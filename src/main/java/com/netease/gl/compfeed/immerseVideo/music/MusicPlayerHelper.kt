/*
 * Plays a music clip on a player taken from the shared GLVideoPlayerManager pool, for one owner at
 * a time. initMusic builds a VideoCache holding the URL, clip range and the receiver, then starts
 * it on an idle or hijacked player chosen by the owner's hash. Later play, pause and resume calls
 * go through MusicPlayerReceiver. Its isPauseByUser flag decides whether automatic resumes may
 * restart playback.
 */
package com.netease.gl.compfeed.immerseVideo.music

import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager
import com.netease.gl.compfeed.exoplayer.core.VideoCache
import com.netease.gl.compfeed.exoplayer.core.VideoInfo
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger
import com.netease.gl.compfeed.utils.IMusicPlayerHelper

class MusicPlayerHelper : IMusicPlayerHelper {

    private var mMusicPlayerReceiver = MusicPlayerReceiver()

    private var videoCache: VideoCache? = null

    private var lastMusicUrl: String? = null

    /**
     * Hash of the owner id, or -1 when initMusic got no owner id; it is reused when the music must
     * be restarted.
     */
    private var ownerHashcode: Int = -1

    // Starts the music again on a player when the current controller could not resume it
    private fun tryInitMusicAgain() {
        videoCache?.also { videoCache ->
            if (!videoCache.getVideoUrl().isNullOrEmpty()) {
                GLVideoPlayerManager.getIdleInstanceOrHijackOne(ownerHashcode).startMusic(videoCache, true)
            }
        }
    }

    override fun initMusic(url: String, clipStartPosition: Long, clipEndPosition : Long, ownerId : String?) {
        if (lastMusicUrl != url) {
            mMusicPlayerReceiver.release()
        }
        lastMusicUrl = url
        val videoInfo = VideoInfo(url)
        val logger = DefaultPlayerLogger.Builder()
            .build()
        videoCache = VideoCache.Builder()
            .mute(false)
            .clipStartPosition(clipStartPosition)
            .clipEndPosition(clipEndPosition)
            .build(videoInfo, mMusicPlayerReceiver, logger)
        mMusicPlayerReceiver.videoCache = videoCache
        ownerHashcode = ownerId?.hashCode() ?: -1
        GLVideoPlayerManager.getIdleInstanceOrHijackOne(ownerHashcode).startMusic(videoCache!!, false)
    }

    override fun onReleaseMusic() {
        mMusicPlayerReceiver.release()
    }

    override fun pauseMusic(userAction: Boolean) {
        // A non-user pause while the player is not set to play is skipped, so an earlier user
        // pause flag is not cleared.
        if (videoCache != null && (mMusicPlayerReceiver.isPlayWhenReady() || userAction)) {
            mMusicPlayerReceiver.pause(userAction)
        }
    }

    override fun playMusic() {
        if (videoCache != null) {
            // play() returns false when no controller is attached, for example after it was
            // released, so the music is started again.
            if (!mMusicPlayerReceiver.play()) {
                tryInitMusicAgain()
            }
        }
    }

    override fun onResumePlayback() {
        // Music the user paused stays paused on automatic resume.
        if (videoCache != null && !mMusicPlayerReceiver.isPauseByUser) {
            playMusic()
        }
    }

    override fun canResumePlayback(): Boolean {
        return videoCache != null && !mMusicPlayerReceiver.isPauseByUser
    }

    override fun setCanResumePlayback(canResume: Boolean) {
        if (videoCache != null) {
            // Passing true clears the user-pause flag, so the next onResumePlayback plays again.
            mMusicPlayerReceiver.isPauseByUser = !canResume
        }
    }

    fun setOnPlayStateChangedListener(listener: MusicPlayerReceiver.OnPlayStateChangedListener?) {
        mMusicPlayerReceiver.setOnPlayStateChangedListener(listener)
    }
}
