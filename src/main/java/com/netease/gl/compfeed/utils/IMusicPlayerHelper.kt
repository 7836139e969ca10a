package com.netease.gl.compfeed.utils

/** Plays a post's background music clip. */
interface IMusicPlayerHelper {
    fun initMusic(url: String, clipStartPosition: Long, clipEndPosition: Long, ownerId: String?)

    fun onReleaseMusic()

    fun pauseMusic(userAction: Boolean)

    fun playMusic()

    fun onResumePlayback()

    fun canResumePlayback(): Boolean

    fun setCanResumePlayback(canResume: Boolean)
}
