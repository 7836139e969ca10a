package com.netease.gl.compfeed.exoplayer.event

/**
 * 视频容器释放播放器时发出：播放器(缓存 id)与其当前播放位置，供接手的页面续播。
 */
data class PlaybackProgressEvent(val playerId: String?, val position: Long)
