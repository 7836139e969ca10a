package com.netease.gl.compfeed.exoplayer.core.log

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 流畅性指标
 */
class PlayerFluencyMetric {

    /**
     * 卡顿次数（次）
     */
    @SerializedName("buffer_count")
    var playbackBufferCount = 0

    /**
     * 卡顿总时长（ms）
     */
    @SerializedName("buffer_time")
    var playbackBufferTime: Long = 0L


    /**
     *首屏卡顿时长（ms）上拍开始到第一帧出现
     */
    @SerializedName("first_screen_buffer_time")
    var firstFrameBufferTime: Long = 0L

    /**
     * 平均卡顿间隔（ms）
     */
    @SerializedName("average_buffer_interval")
    var averageBufferInterval: Long = 0L

    /**
     * Counts and durations are appended as plain numbers in field declaration order.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        // Each value is preceded by the label from Util.d, and the text ends with a closing
        // parenthesis.
        sb.append(Util.d("")).append(playbackBufferCount)
            .append(Util.d("")).append(playbackBufferTime)
            .append(Util.d("")).append(firstFrameBufferTime)
            .append(Util.d("")).append(averageBufferInterval)
            .append(")")

        return sb.toString()
    }

}
