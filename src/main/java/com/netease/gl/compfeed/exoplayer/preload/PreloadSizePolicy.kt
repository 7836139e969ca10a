/*
 * Size outcome of an A/B target; unset fields give 512 KB, target "default" and no fallback
 * reason.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal data class PreloadSizePolicy(
    val variant: PreloadExperimentVariant,
    val effectiveSizeKb: Int = 512,
    val experimentTarget: String = "default",
    val fallbackReason: PreloadFallbackReason? = null
)
