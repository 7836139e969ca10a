/*
 * Holds startup timings for one playback: the time to the first frame and the time until playback
 * is ready, both in milliseconds. Each defaults to 0 until set, and Gson serializes them under
 * their SerializedName keys.
 */
package com.netease.gl.compfeed.exoplayer.core.log

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 启动指标
 */
class PlayerLaunchMetric {

    /**
     * 视频从上拍开始到第一帧出现的时长（ms）
     */
    @SerializedName("first_frame_render_time")
    var firstFrameTime: Long = 0L


    /**
     * 上拍到视频音画同步耗时（ms）
     */
    @SerializedName("preparation_completion_time")
    var playbackReadyTime: Long = 0L

    override fun toString(): String {
        val sb = StringBuilder()
        // Appends firstFrameTime then playbackReadyTime, each after a Util.d label.
        sb.append(Util.d("")).append(firstFrameTime)
            .append(Util.d("")).append(playbackReadyTime)
            .append(")")

        return sb.toString()
    }

}
