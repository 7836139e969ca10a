package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.event

/**
 * The author's home page over the video stream opened ([isOpen]) or closed, from feed [feedId] of
 * square [squareId].
 */
class HomePageEvent(private val open: Boolean, val feedId: String?, val squareId: String?) {
    fun isOpen(): Boolean = open
}
