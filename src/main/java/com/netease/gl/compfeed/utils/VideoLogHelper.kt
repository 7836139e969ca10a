package com.netease.gl.compfeed.utils

/** Log callback of the video stream screen. */
interface VideoLogHelper {
    fun onStreamOpened()
}
