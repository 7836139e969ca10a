/*
 * Bundles an enabled flag with separate speaker and earphone float thresholds.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

internal data class VideoAutoVolumeConfig(
    val enabled: Boolean,
    val speakerThreshold: Float,
    val earphoneThreshold: Float,
)
