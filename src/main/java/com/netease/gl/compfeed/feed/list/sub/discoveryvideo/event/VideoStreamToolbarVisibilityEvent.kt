package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * Shows or hides the tool bar of the page above a video stream.
 */
class VideoStreamToolbarVisibilityEvent(val visible: Boolean)
