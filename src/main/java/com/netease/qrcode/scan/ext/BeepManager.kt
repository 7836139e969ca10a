/*
 * Plays a short beep from a bundled raw sound and vibrates briefly, each gated by a constructor
 * flag. The player is built and prepared once in init, and only when beeping is on.
 * playBeepSoundAndVibrate replays it from the start, while onError or release drop it. After that,
 * beeps are skipped but vibration still runs.
 */
package com.netease.qrcode.scan.ext

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.util.Log
import com.netease.qrcode.R

/**
 * Manages beeps and vibrations
 */
internal class BeepManager(
    private val activity: Activity,
    private val playBeep: Boolean = true,
    private val vibrate: Boolean = true
) :
    MediaPlayer.OnErrorListener {
    /**
     * Null when beeping is off, when setup failed, or after an error or release; every later beep
     * is skipped while it is null.
     */
    private var mediaPlayer: MediaPlayer? = null

    init {
        if (playBeep && mediaPlayer == null) {
            // Play on the music stream.
            activity.volumeControlStream = AudioManager.STREAM_MUSIC
            mediaPlayer = buildMediaPlayer(activity)
        }
    }

    /**
     * Returns null on any failure, releasing the partly built player so it is not leaked.
     */
    private fun buildMediaPlayer(context: Context): MediaPlayer? {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setOnErrorListener(this)
        return try {
            val file =
                context.resources.openRawResourceFd(R.raw.beep_sound)
            try {
                mediaPlayer.setDataSource(
                    file.fileDescriptor, file.startOffset, file.length
                )
            } finally {
                // The raw file descriptor is closed in every case once setDataSource has taken it.
                file.close()
            }
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME)
            mediaPlayer.prepare()
            Log.d("beep", "buildMediaPlayer")
            mediaPlayer
        } catch (ioe: Exception) {
            Log.e("beep", "buildMediaPlayer error $ioe")
            mediaPlayer.release()
            null
        }
    }

    /**
     * Shares the lock with playback, so the field cannot be cleared mid-play. A server-died error
     * keeps the player; any other error releases it and nulls the field. Returning true marks the
     * error as handled.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        synchronized(this) {
            Log.e("beep", "onError what:$what extra:$extra")
            if (what != MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                mp.release()
                mediaPlayer = null
            }
            // return true if we handled the error (don't want error/completion listener calls)
            return true
        }
    }

    fun playBeepSoundAndVibrate() {
        synchronized(this) {
            if (mediaPlayer != null && playBeep) {
                val mgr = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // Sound plays only in normal ringer mode, so silent and vibrate modes skip the
                // beep while the vibration below still runs.
                if (mgr.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                    Log.d("beep", "playBeep")
                    // Rewinds first so a replay starts from the beginning even if the previous
                    // beep finished or was cut short.
                    mediaPlayer!!.seekTo(0)
                    mediaPlayer!!.start()
                }
            }
            if (vibrate) {
                try {
                    Log.d("beep", "vibrate")
                    val vibrator =
                        activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(VIBRATE_DURATION)
                } catch (e: Exception) {
                    Log.e("beep", "vibrate error $e")
                    e.printStackTrace()
                }
            }
        }
    }

     fun release() {
         Log.d("beep", "release")
         mediaPlayer?.release()
         mediaPlayer = null
     }

    companion object {
        /**
         * 200 ms of vibration, and the beep set to 0.2 volume on both channels.
         */
        private const val VIBRATE_DURATION = 200L
        private const val BEEP_VOLUME = 0.2f
    }
}
