/*
 * Counts playback errors and audio suppressions for one playback, both starting at 0. Gson writes
 * the suppression count under the playback_interruption_time key.
 */
package com.netease.gl.compfeed.exoplayer.core.log

import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util

/**
 * 稳定性指标
 */
class PlayerStabilityMetric {

    /**
     * 播放异常次数
     */
    @SerializedName("playback_failed")
    var playbackErrorCount = 0

    /**
     * 音频被抢占次数
     */
    @SerializedName("playback_interruption_time")
    var playbackSuppressionCount = 0

    override fun toString(): String {
        val sb = StringBuilder()

        // Output follows field order: the error count, then the suppression count, then a closing
        // parenthesis.
        sb.append(Util.d("")).append(playbackErrorCount)
            .append(Util.d("")).append(playbackSuppressionCount)
            .append(")")

        return sb.toString()
    }

}
