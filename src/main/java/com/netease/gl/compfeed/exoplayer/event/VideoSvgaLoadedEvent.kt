package com.netease.gl.compfeed.exoplayer.event

/** The video stream's SVGA animations finished loading. */
class VideoSvgaLoadedEvent
