/*
 * Immutable request carrying a sequence, a uid and a resolveContinuePlay flag.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

data class ComicPreloadRequest(
    val sequence: Long,
    val uid: String,
    val resolveContinuePlay: Boolean
)
