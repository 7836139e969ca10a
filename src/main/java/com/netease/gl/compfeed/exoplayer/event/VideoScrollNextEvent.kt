package com.netease.gl.compfeed.exoplayer.event

/** Scrolls the video stream to the next video. */
class VideoScrollNextEvent
