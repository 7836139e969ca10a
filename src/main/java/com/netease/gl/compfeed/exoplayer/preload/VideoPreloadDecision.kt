/*
 * Per-request preload settings built from a policy snapshot and a network type; the group prefixes
 * the size target, so "1024" becomes "size_1024".
 */
package com.netease.gl.compfeed.exoplayer.preload

internal data class VideoPreloadDecision(
    val sizeVariant: PreloadExperimentVariant,
    val sizeExperimentTarget: String,
    val networkTier: PreloadNetworkTier,
    val effectiveCountLimit: Int,
    val effectiveSizeBytes: Long,
    val effectiveSizeKb: Int,
    val sizeFallbackReason: PreloadFallbackReason?,
    val revision: Long
) {
    /**
     * As a body property it is left out of equals, hashCode and toString, and copy recomputes it
     * from the new target.
     */
    val sizeExperimentGroup: String = "size_$sizeExperimentTarget"
}
