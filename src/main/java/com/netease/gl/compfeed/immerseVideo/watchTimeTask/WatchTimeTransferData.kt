package com.netease.gl.compfeed.immerseVideo.watchTimeTask

import java.io.Serializable

/**
 * 观看时长任务在视频流页面之间交接的数据：本地未上报的计时与各视频已计时长。
 */
data class WatchTimeTransferData(
    val localElapsedMs: Long,
    val playTimeSnapshot: PlayTimeSnapshot?,
) : Serializable
