package com.netease.gl.compfeed.utils

/** Hands out the video stream's log callback, if one is set. */
interface CallbackProvider {
    fun getCallback(): VideoLogHelper?
}
