/*
 * Single-method callback through which finished preload decisions hand over their attribution
 * records.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal fun interface PreloadAttributionLogger {
    fun log(attribution: VideoPreloadAttribution)
}
