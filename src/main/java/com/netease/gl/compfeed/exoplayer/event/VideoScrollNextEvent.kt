package com.netease.gl.compfeed.exoplayer.event

/**
 * Scrolls the video stream to the next video; the stream may scroll with its default duration, and
 * a request from the fullscreen guide is remembered as its source.
 */
class VideoScrollNextEvent @JvmOverloads constructor(
    val isUseDefaultScrollDuration: Boolean = false,
    val isFromFullscreenGuide: Boolean = false,
)
