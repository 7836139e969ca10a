/*
 * Bundles a starting volume with an audio-intent version into one value that compares by both
 * fields.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

data class VideoVolumeCheckToken(
    val startVolume: Int,
    val audioIntentVersion: Long,
)
