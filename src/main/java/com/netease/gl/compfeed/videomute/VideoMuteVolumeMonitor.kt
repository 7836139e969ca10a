/*
 * Watches system settings and runs a callback whenever the music-stream volume changes to a
 * nonzero level that the app did not set itself. start records the current volume and
 * AudioStreamVolume's change version, then registers a content observer; stop unregisters it, and
 * each is a no-op if already in that state. Every settings change compares fresh readings with the
 * recorded ones and then replaces them.
 */
package com.netease.gl.compfeed.videomute

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.netease.gl.glbase.util.log.Logger
import audio.AudioStreamVolume

internal class VideoMuteVolumeMonitor(
    context: Context,
    private val onVolumeBecameAudible: Runnable,
) {

    companion object {
        private const val TAG = "VideoMuteVolume"
    }

    private val appContext = context.applicationContext ?: context
    /**
     * The main-looper handler delivers onChange on the main thread.
     */
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            onSettingsChanged()
        }
    }
    private var registered = false
    private var lastVolume = 0
    private var programmaticChangeVersion = 0L

    fun start() {
        if (registered) return
        Logger.debug(TAG, "start")
        lastVolume = readMusicVolume()
        programmaticChangeVersion = AudioStreamVolume.getChangeVersion()
        try {
            // Observing all of Settings.System with descendants fires on any system setting
            // change; the volume comparison filters out the rest.
            appContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
            registered = true
        } catch (e: SecurityException) {
            Logger.error(TAG, "register system music volume observer failed", e)
        }
    }

    fun stop() {
        if (!registered) return
        Logger.debug(TAG, "stop")
        try {
            appContext.contentResolver.unregisterContentObserver(observer)
        } catch (e: IllegalStateException) {
            Logger.error(TAG, "unregister system music volume observer failed", e)
        } catch (e: SecurityException) {
            Logger.error(TAG, "unregister system music volume observer denied", e)
        } finally {
            // Cleared in finally so that start can register again even after a failed unregister.
            registered = false
        }
    }

    private fun onSettingsChanged() {
        val currentVolume = readMusicVolume()
        val hasChanged = currentVolume != lastVolume
        Logger.debug(TAG, "onMusicVolumeChanged currentVolume,changed: $currentVolume,  $hasChanged")
        // A new programmatic change version means the app itself set this volume
        val currentProgrammaticVersion = AudioStreamVolume.getChangeVersion()
        // Example: the version moved from 3 to 4 and the new volume 5 is audible, so the change
        // counts as programmatic and the callback is skipped.
        val changedByProgrammaticVolume = currentProgrammaticVersion != programmaticChangeVersion &&
            AudioStreamVolume.isAudible(AudioManager.STREAM_MUSIC, currentVolume)
        lastVolume = currentVolume
        programmaticChangeVersion = currentProgrammaticVersion
        if (hasChanged && currentVolume > 0 && !changedByProgrammaticVolume) {
            Logger.info(TAG, "system music volume became audible: volume=$currentVolume")
            onVolumeBecameAudible.run()
        }
    }

    private fun readMusicVolume(): Int {
        return AudioStreamVolume.getStreamVolume(appContext, AudioManager.STREAM_MUSIC)
    }
}
