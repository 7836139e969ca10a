package com.netease.gl.compfeed.post.event

/** 暂停动态 [sourceFeedId] 在列表中的播放. */
class PauseFeedMediaEvent(val sourceFeedId: String?)
