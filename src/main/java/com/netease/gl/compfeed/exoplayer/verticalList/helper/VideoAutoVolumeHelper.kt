/*
 * Turns a nullable user setting string into a config and picks a threshold from it; each lookup
 * yields null when the setting is exactly "setting_off".
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

object VideoAutoVolumeHelper {
    private const val SPEAKER_THRESHOLD = 0.3f
    private const val EARPHONE_THRESHOLD = 0.6f
    const val HEADSET_DISCONNECTED_THRESHOLD = 0.2f

    /**
     * Returns 0.2 whether or not an earphone is in use, ignoring the config's two thresholds.
     */
    fun getHeadsetDisconnectedThreshold(userSetting: String?): Float? {
        val config = createConfig(userSetting)
        return if (config.enabled) {
            HEADSET_DISCONNECTED_THRESHOLD
        } else {
            null
        }
    }

    internal fun createConfig(userSetting: String?): VideoAutoVolumeConfig {
        // Null or any string other than "setting_off" counts as enabled.
        return VideoAutoVolumeConfig(
            enabled = userSetting != "setting_off",
            speakerThreshold = SPEAKER_THRESHOLD,
            earphoneThreshold = EARPHONE_THRESHOLD,
        )
    }

    internal fun getThreshold(
        config: VideoAutoVolumeConfig,
        earPhone: Boolean,
    ): Float? {
        if (!config.enabled) {
            return null
        }
        // With earPhone true this gives 0.6, otherwise 0.3.
        return if (earPhone) {
            config.earphoneThreshold
        } else {
            config.speakerThreshold
        }
    }
}
