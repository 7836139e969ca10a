package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * 流视频上滑事件
 */
class StreamVideoScrollUpEvent(val squareId: String, val completedValues: Int, val asId: String)
