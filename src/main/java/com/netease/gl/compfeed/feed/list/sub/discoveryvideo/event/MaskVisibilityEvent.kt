package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * A media page hides (or shows again) the stream's app bar and top mask, for the feed and square it shows.
 */
class MaskVisibilityEvent(val isHidden: Boolean, val feedId: String?, val squareId: String?)
