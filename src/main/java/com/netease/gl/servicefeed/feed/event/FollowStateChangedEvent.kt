package com.netease.gl.servicefeed.feed.event

/**
 * Posted when a column is followed or unfollowed ([columnId]), or when the follow list was
 * refreshed ([items], action REFRESH_FINISHED).
 */
class FollowStateChangedEvent @JvmOverloads constructor(
    val columnId: String,
    val action: FollowAction,
    val source: FollowEventSource,
    val items: List<Item>? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    class Item(val columnId: String, val following: Boolean)
}
