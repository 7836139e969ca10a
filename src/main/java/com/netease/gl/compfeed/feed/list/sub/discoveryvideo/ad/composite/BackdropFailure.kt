/*
 * Reasons backdrop preparation can fail: no source, bad bounds, or a load, decode or blur error.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite

internal enum class BackdropFailure {
    NO_SOURCE,
    INVALID_BOUNDS,
    LOAD_FAILED,
    DECODE_FAILED,
    BLUR_FAILED
}
