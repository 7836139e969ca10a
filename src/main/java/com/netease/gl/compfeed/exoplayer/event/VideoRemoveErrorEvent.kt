/*
 * Event carrying an optional media URL and feed id that identify a video.
 */
package com.netease.gl.compfeed.exoplayer.event

class VideoRemoveErrorEvent(
    val mediaUrl: String? = null,
    val feedId: String? = null,
)
