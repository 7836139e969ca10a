/*
 * Size path chosen: default target, parsed experiment size, or fallback.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal enum class PreloadExperimentVariant {
    DEFAULT,
    EXPERIMENT,
    FALLBACK
}
