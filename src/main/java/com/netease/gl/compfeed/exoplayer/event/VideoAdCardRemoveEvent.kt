package com.netease.gl.compfeed.exoplayer.event

/** Removes the card with this id from the video stream; reason says why. */
class VideoAdCardRemoveEvent(val id: String?, val reason: String?)
