/*
 * Collects the metrics for one video playback: its feed id and URL plus launch, fluency, network
 * and stability sections. Each section is a fixed instance created with this object, so callers
 * fill in its fields in place instead of replacing it.
 */
package com.netease.gl.compfeed.exoplayer.core.log

import com.netease.xcrash.Util

/**
 * 播放日志类
 */
class PlayerAnalyticsMetric {
    //视频id
    var feedId: String? = null

    //视频链接
    var videoUrl: String? = null

    //启动指标
    val launch = PlayerLaunchMetric()


    //流畅性指标
    val fluency = PlayerFluencyMetric()

    //网络信息
    val network = PlayerNetworkMetric()


    //稳定性指标
    val stability = PlayerStabilityMetric()

    override fun toString(): String {
        val sb = StringBuilder()

        // Each value follows the label returned by Util.d, nested sections render through their
        // own toString, and a closing parenthesis ends the text.
        sb.append(Util.d("")).append(feedId)
            .append(Util.d("")).append(videoUrl)
            .append(Util.d("")).append(launch)
            .append(Util.d("")).append(fluency)
            .append(Util.d("")).append(network)
            .append(Util.d("")).append(stability)
            .append(")")

        return sb.toString()
    }
}
