package com.netease.gl.compfeed.post.event

/** 动态 [feedId] 的视频跳到 [seekOffset] 毫秒处. */
class SeekEvent(val feedId: String?, val seekOffset: Long?)
