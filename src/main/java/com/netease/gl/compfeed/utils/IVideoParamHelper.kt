package com.netease.gl.compfeed.utils

import android.view.View

/** Hands the log parameters of the view that opens a video page on to that page. */
interface IVideoParamHelper {
    fun pushVideoParam(view: View)

    fun pushVideoParam(videoParamLog: VideoParamLog)

    fun popVideoParam(): VideoParamLog?
}
