package com.netease.gl.compfeed.exoplayer.verticalList.helper

import kotlin.math.roundToInt

/**
 * A lowering of the music stream volume: from [originalVolume] down to [targetVolume], the user's volume
 * ratio applied to the stream's maximum.
 */
data class VolumeAdjustment(
    val originalVolume: Int,
    val targetVolume: Int,
    val maxVolume: Int
) {

    /** The volume to write now: the target while the stream is still louder than it, else null. */
    fun volumeToApply(currentVolume: Int): Int? = if (currentVolume > targetVolume) targetVolume else null

    companion object {
        /**
         * The adjustment that caps [currentVolume] at [ratio] of [maxVolume] (ratio clamped to 0..1), or null
         * when the stream has no range or is not louder than the cap.
         */
        @JvmStatic
        fun create(currentVolume: Int, maxVolume: Int, ratio: Float): VolumeAdjustment? {
            if (maxVolume <= 0) return null
            val target = (maxVolume * ratio.coerceIn(0f, 1f)).roundToInt()
            if (currentVolume <= target) return null
            return VolumeAdjustment(currentVolume, target, maxVolume)
        }
    }
}
