/*
 * Guards a one-time automatic volume change with a token. startCheck hands out a token that
 * records the volume and intent version at that moment. computeVolume writes a new volume only if
 * both still match. bumpAudioIntentVersion invalidates tokens already handed out, and all three
 * methods share the instance lock.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

internal class PlaybackVolumeSession(
    private val currentVolume: () -> Int,
    private val maxVolume: () -> Int,
    private val writeVolume: (Int) -> Unit,
    private val earPhone: () -> Boolean,
) {
    /** 是否已执行过首次播放检查（taken or skipped） */
    private var hasStartedCheck = false

    /**
     * 音频意图版本号。递增后使当前会话中所有待执行的异步自动调音结果全部失效。
     */
    private var audioIntentVersion = 0L

    /**
     * 检查令牌仍有效时，根据用户设置计算并写入音量。
     */
    @Synchronized
    fun computeVolume(
        userSetting: String?,
        checkToken: VideoVolumeCheckToken,
        currentVolumeNow: Int = currentVolume(),
        earPhoneNow: Boolean = earPhone(),
    ): VolumeAdjustment? {
        // For example, a token taken at volume 5 is rejected if the volume has since moved to 7,
        // or if the version went from 0 to 1 in between, and nothing is written.
        if (checkToken.startVolume != currentVolumeNow || checkToken.audioIntentVersion != audioIntentVersion) {
            return null
        }

        val targetVolume = VideoAutoVolumeHelper.getThreshold(
            VideoAutoVolumeHelper.createConfig(userSetting), earPhoneNow
        ) ?: return null

        val adjustment = VolumeAdjustment.create(currentVolumeNow, maxVolume(), targetVolume) ?: return null
        writeVolume(adjustment.targetVolume)
        return adjustment
    }

    /**
     * 首次调用时返回 checkToken，之后返回 null。
     */
    @Synchronized
    fun startCheck(): VideoVolumeCheckToken? {
        if (hasStartedCheck) {
            return null
        }
        // This is set before returning and is never cleared here, so only the first call on this
        // instance gets a token.
        hasStartedCheck = true
        return VideoVolumeCheckToken(startVolume = currentVolume(), audioIntentVersion = audioIntentVersion)
    }

    /**
     * 使待执行的异步会话失效。
     */
    @Synchronized
    fun bumpAudioIntentVersion() {
        audioIntentVersion += 1
    }
}
