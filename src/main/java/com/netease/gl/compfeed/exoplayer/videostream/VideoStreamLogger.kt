package com.netease.gl.compfeed.exoplayer.videostream

import android.view.View
import com.netease.gl.compfeed.utils.VideoParamLog

/** Hands the log parameters of a list that opens a video stream on to that stream (through [VideoParamHelper]). */
object VideoStreamLogger {

    /** The parameters a video stream logs with when no list handed it any. */
    fun getDefaultParamLog(): VideoParamLog = VideoParamLog()

    fun report(videoParamLog: VideoParamLog) = VideoParamHelper.pushVideoParam(videoParamLog)

    fun updateVideoParams(videoParamLog: VideoParamLog) = VideoParamHelper.pushVideoParam(videoParamLog)

    /** The log parameters are those the view (or one above it) carries. */
    fun logVisible(view: View) = VideoParamHelper.pushVideoParam(view)
}
