/*
 * Preload outcomes; only NON_EMPTY_SUCCESS marks the uid as preloaded.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

enum class ComicPreloadResult {
    NON_EMPTY_SUCCESS,
    EMPTY_OR_ERROR,
    CANCELLED
}
