/*
 * Sets the system media volume for video playback from the user's saved volume setting.
 * observeVolumeSetting stores a context for the PlaybackVolumeSession lambdas, takes the session's
 * single check token, reads the setting once, and lets the session compute and write the volume.
 * resetSession voids results still pending. The headset-disconnect path and applyAdjustment write
 * directly, without any token.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.Observer
import audio.AudioStreamVolume
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import java.util.concurrent.atomic.AtomicBoolean

object VideoVolumeHelper {
    /**
     * Written by observeVolumeSetting and read inside the session lambdas. While it is null,
     * volumes read as 0 and writes are skipped.
     */
    @Volatile
    private var activeContext: Context? = null

    private val playbackSession = PlaybackVolumeSession(
        currentVolume = { activeContext?.let { ctx -> AudioStreamVolume.getStreamVolume(ctx, 3) } ?: 0 },
        maxVolume = { activeContext?.let { ctx -> AudioStreamVolume.getStreamMaxVolume(ctx, 3) } ?: 0 },
        writeVolume = { volume ->
            activeContext?.let { ctx -> AudioStreamVolume.setStreamVolume(ctx, 3, volume, 0) }
        },
        earPhone = { Sdks.serviceMediaSdk.audio().isEarPhoneExist() },
    )

    /**
     * 根据用户设置的音量比例计算调整结果，并写入系统音量。
     *
     * @return 音量调整结果，若无需调整返回 null
     */
    private fun applyVolume(
        context: Context?,
        volumePercent: Float,
    ): VolumeAdjustment? {
        context ?: return null
        val max = AudioStreamVolume.getStreamMaxVolume(context, AudioManager.STREAM_MUSIC)
        val current = AudioStreamVolume.getStreamVolume(context, AudioManager.STREAM_MUSIC)

        val adjustment = VolumeAdjustment.create(current, max, volumePercent) ?: return null
        AudioStreamVolume.setStreamVolume(context, AudioManager.STREAM_MUSIC, adjustment.targetVolume, 0)
        return adjustment
    }

    /**
     * 一次性方法：首次加载读取用户保存的音量设置并应用。传入耳机断开阈值，不涉及耳机变化监听。
     */
    fun changeVolumeWhenHeadsetDisconnected(context: Context?) {
        context ?: return
        val repo = RepoHelper.getUInfoRepo() ?: return
        val source = repo.getSetting("key_video_volume") ?: return

        // Only the first delivered value gets through. Any later delivery returns at once, and the
        // observer removes itself.
        val consumed = AtomicBoolean(false)
        source.observeForever(object : Observer<String> {
            override fun onChanged(raw: String) {
                if (!consumed.compareAndSet(false, true)) return
                source.removeObserver(this)

                val disconnectedSetting =
                    VideoAutoVolumeHelper.getHeadsetDisconnectedThreshold(raw) ?: return
                // This path neither reads nor sets activeContext and leaves the session token
                // untouched.
                applyVolume(context, disconnectedSetting)
            }
        })
    }

    /**
     * 一次性方法：不带回调地调用 [observeVolumeSetting]。
     */
    fun checkAndSetVolumeWhenPlay(context: Context?) {
        observeVolumeSetting(context)
    }

    /**
     * 读取一次用户的音量设置，在检查令牌仍有效时计算并写入音量。每个会话只生效一次。
     *
     * @param onVolumeAdjusted 音量调整完成后的回调
     */
    fun observeVolumeSetting(
        context: Context?,
        onVolumeAdjusted: ((VolumeAdjustment) -> Unit)? = null,
    ) {
        context ?: return
        activeContext = context.applicationContext ?: context

        // The check is taken before the repository lookups, so a missing repository or setting
        // still spends the only token, and later calls return here.
        val volumeCheckKey = playbackSession.startCheck() ?: return
        val repo = RepoHelper.getUInfoRepo() ?: return
        val source = repo.getSetting("key_video_volume") ?: return

        val consumed = AtomicBoolean(false)
        source.observeForever(object : Observer<String> {
            override fun onChanged(raw: String) {
                if (!consumed.compareAndSet(false, true)) return
                source.removeObserver(this)
                // computeVolume returns null when the token is stale or no threshold or adjustment
                // results. The callback runs only after a volume was written.
                val adjustment = playbackSession.computeVolume(raw, volumeCheckKey) ?: return
                onVolumeAdjusted?.let { it(adjustment) }
            }
        })
    }

    /**
     * 使当前会话中待执行的自动调音失效。
     */
    fun resetSession() {
        // Tokens handed out before this call fail the version check in computeVolume, so pending
        // setting reads write nothing.
        playbackSession.bumpAudioIntentVersion()
    }

    /**
     * 应用音量调整结果到系统音量。
     *
     * @return true 表示成功应用了音量，false 表示未调整
     */
    fun applyAdjustment(adjustment: VolumeAdjustment?): Boolean {
        adjustment ?: return false
        val context = ContextProvider.getGlobalContext()
        // volumeToApply receives the current volume. When it returns null, nothing is written and
        // false is returned.
        val targetVolume = adjustment.volumeToApply(AudioStreamVolume.getStreamVolume(context, AudioManager.STREAM_MUSIC))
            ?: return false
        AudioStreamVolume.setStreamVolume(context, AudioManager.STREAM_MUSIC, targetVolume, 0)
        return true
    }
}
