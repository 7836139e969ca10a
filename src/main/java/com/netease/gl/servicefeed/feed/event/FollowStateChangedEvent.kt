package com.netease.gl.servicefeed.feed.event

class FollowStateChangedEvent @JvmOverloads constructor(
    val columnId: String,
    val action: FollowAction,
    val source: FollowEventSource,
    val timestamp: Long = System.currentTimeMillis()
)
