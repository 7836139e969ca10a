package com.netease.gl.compfeed.exoplayer.event

/**
 * 首帧时视频可见高度是否达到播放器高度的三分之二。
 */
data class VideoExposeEvent(val exposed: Boolean)
