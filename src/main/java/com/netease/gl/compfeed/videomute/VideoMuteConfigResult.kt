package com.netease.gl.compfeed.videomute

/** The outcome of reading the video mute config: only [Loaded] carries a usable config. */
sealed class VideoMuteConfigResult {

    /** No config entry was served. */
    object Missing : VideoMuteConfigResult()

    /** The entry is hidden or lists no usable entrance. */
    object Disabled : VideoMuteConfigResult()

    data class Loaded(val config: VideoMuteConfig) : VideoMuteConfigResult()
}
