package com.netease.gl.compfeed.exoplayer.event

/** The playback speed of column videos changed. */
class ColumnPlaybackSpeedChangedEvent(val speed: Float)
