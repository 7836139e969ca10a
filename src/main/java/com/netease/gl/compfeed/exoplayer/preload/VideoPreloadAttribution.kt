/*
 * Flat record handed to PreloadAttributionLogger: the decision's group, tier, count limit and
 * size, plus tasks actually created and whether size fell back.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal data class VideoPreloadAttribution(
    val experimentGroup: String,
    val sizeVariant: PreloadExperimentVariant,
    val networkTier: PreloadNetworkTier,
    val effectiveCountLimit: Int,
    val createdTaskCount: Int,
    val effectiveSizeKb: Int,
    val sizeFallback: Boolean,
    val sizeFallbackReason: PreloadFallbackReason?
)
