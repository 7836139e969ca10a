package com.netease.gl.compfeed.exoplayer.event

/** A video of a column list was clicked. */
class VideoColumnClickEvent
