package com.netease.gl.compfeed.exoplayer

/** What the video player asks of the page that holds it before it plays, pauses or mutes. */
interface VideoPlayerCallbacks {
    fun isFragmentAttached(): Boolean

    fun isInterceptingBack(): Boolean

    fun isCoverShown(): Boolean

    fun isPlayerPaused(): Boolean

    fun isAutoPlayBlocked(): Boolean

    fun isMuted(): Boolean

    fun setAudioMuted(muted: Boolean)
}
