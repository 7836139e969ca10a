/*
 * Network class that selects the fixed preload count limit.
 */
package com.netease.gl.compfeed.exoplayer.preload

internal enum class PreloadNetworkTier {
    WIFI,
    G5,
    G4,
    G3,
    G2,
    UNKNOWN
}
