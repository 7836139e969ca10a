package com.netease.gl.compfeed.exoplayer.event

/** A video feedback dialog was shown (true) or closed (false). */
class VideoFeedbackShowsEvent(val isShow: Boolean)
