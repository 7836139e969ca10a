/*
 * Runnable that calls dispatch on the fragment's playback helper, doing nothing while that helper
 * is null.
 */
package com.netease.gl.compfeed.theater

/**
 * 高光视频播放任务
 */
class HighlightDispatchTask1 internal constructor(private val fragment: TheaterFragment) : Runnable {
    override fun run() {
        fragment.videoPlaybackHelper?.dispatch()
    }
}
