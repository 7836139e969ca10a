package com.netease.gl.compfeed.event

/** Whether the moments tab has unread feeds. */
class UnreadMomentFeedEvent(@JvmField val hasUnread: Boolean)
