/*
 * Runs one press-to-talk recording session at a time on a recorder from the audio service and
 * turns the recorder's listener events into a small set of outcome callbacks. startRecording
 * clears the per-session flags and starts capture. stopRecording only pauses; the pause handler
 * then calls stopAndRelease. When that release completes, dispatchStop reports a cancelled,
 * too-short or silent outcome, or else the PCM file is encoded to MP3 and handed on as a File. The
 * volatile flags are shared between the public methods and the listener, and hasActiveSession lets
 * only the first of onError and onStopAndReleased end a session.
 */
package com.netease.gl.compfeed.aiassist.voice

import com.netease.gl.servicemedia.audio.AudioRecordConfig
import com.netease.gl.servicemedia.audio.IAudioRecorder
import com.netease.gl.servicemedia.audio.IAudio
import com.netease.gl.glbase.util.log.Logger
import java.io.File
import java.io.IOException
import com.netease.gl.servicemedia.audio.transform.EncodeParams

class AiAudioRecordHelper(
    private val audioService: IAudio
) {

    companion object {
        private const val TAG = "AiAudioRecordHelper"
        const val MP3_FILE_NAME = "ai_voice_input.mp3"
        /**
         * A session whose last tick reports less than this, for example 800 ms, ends with
         * onTooShort and is not encoded.
         */
        const val MIN_RECORD_FOR_ASR_MS = 1000L
        const val MAX_RECORD_SECONDS = 60

        /**
         * Same directory and file name that pcm2mp3 writes to below, so the File passed to the
         * callbacks is the encoder's output.
         */
        private fun getAudioFile(): File = File(AudioRecordConfig.getDefaultPath() + MP3_FILE_NAME)
    }

    interface RecordCallbacks {
        fun onStarted()
        fun onTooShort()
        fun onRecordFinished(file: File)
        fun onMaxDurationFinished(file: File)
        fun onCancelled()
        fun onSilence()
        fun onError2()
        fun onVolumeUpdated(level: Int)
        fun onDurationUpdated(ms: Long)
    }

    private val config = AudioRecordConfig.DEFAULT

    /**
     * Created and initialized once per helper; startRecording initializes it again for each
     * session.
     */
    private val recorder = audioService.newAudioRecorder(
        config,
        705600,
        MAX_RECORD_SECONDS
    )

    @Volatile private var callbacks: RecordCallbacks? = null
    /**
     * True from startRecording until the first onError or onStopAndReleased. Those handlers return
     * early when it is false, so repeated or late recorder events after a session ends or after
     * reset produce no callbacks.
     */
    @Volatile private var hasActiveSession = false
    @Volatile private var isCancelled = false
    @Volatile private var hasVoice = false
    /**
     * Taken from the latest tick; dispatchStop compares it against MIN_RECORD_FOR_ASR_MS.
     */
    @Volatile private var recordedDurationMs = 0L
    @Volatile private var pendingStop = false
    @Volatile private var isMaxTimeReached = false
    /**
     * Set when onError ends a session; the next startRecording calls doRelease before initializing
     * the recorder again.
     */
    @Volatile private var needReleaseAfterError = false

    /**
     * One tick at or above this volume marks the session as having voice; without such a tick, a
     * long enough recording ends with onSilence.
     */
    private val silenceVolumeThreshold = 1000

    init {
        recorder.initAudioRecord()
        recorder.setRecordListener(object : IAudioRecorder.RecordListener {
            override fun onPaused(sectionCount: Int) {
                // Stopping happens in two steps: stopRecording pauses and sets this flag, then the
                // pause, once done, performs the real stop. The flag is cleared first so the stop
                // is issued once.
                if (pendingStop) {
                    pendingStop = false
                    recorder.stopAndRelease()
                }
            }

            // The recorder reports each tick with the current volume.
            override fun onTimeTick(timeLenInMs: Int, volume: Int) {
                recordedDurationMs = timeLenInMs.toLong()
                callbacks?.onDurationUpdated(recordedDurationMs)
                callbacks?.onVolumeUpdated(volume)
                if (volume >= silenceVolumeThreshold) {
                    hasVoice = true
                }
            }

            // Limit path: isMaxTimeReached routes the encoded file to onMaxDurationFinished, and
            // isCancelled is cleared so dispatchStop does not drop the recording as cancelled.
            override fun sizeReachLimit() {
                isCancelled = false
                isMaxTimeReached = true
                recorder.stopAndRelease()
            }

            override fun onStart(success: Boolean) {
                callbacks?.onStarted()
            }

            override fun onError() {
                if (!hasActiveSession) return
                hasActiveSession = false
                pendingStop = false
                needReleaseAfterError = true
                // A requested cancel is reported as onCancelled even when the recorder failed; no
                // file is produced either way.
                if (isCancelled) {
                    callbacks?.onCancelled()
                } else {
                    callbacks?.onError2()
                }
            }

            override fun onStopAndReleased() {
                if (!hasActiveSession) return
                hasActiveSession = false
                // Cancelled, too-short and silent sessions return here without encoding.
                if (dispatchStop()) return

                try {
                    val task = EncodeParams(
                        config.recordFilename,
                        AudioRecordConfig.getDefaultPath(),
                        MP3_FILE_NAME,
                        44100,
                        1,
                        44100,
                        32
                    )
                    audioService.encodeTransFormer().pcm2mp3(task)
                    if (isMaxTimeReached) {
                        callbacks?.onMaxDurationFinished(getAudioFile())
                    } else {
                        callbacks?.onRecordFinished(getAudioFile())
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "pcm2mp3 failed", e)
                    callbacks?.onError2()
                }
            }
        })
    }

    /**
     * Replaces any earlier callbacks. reset sets them to null, so later sessions report nothing
     * until this is called again.
     */
    fun setCallbacks(cb: RecordCallbacks) {
        callbacks = cb
    }

    fun startRecording() {
        if (needReleaseAfterError) {
            needReleaseAfterError = false
            recorder.doRelease()
        }

        hasActiveSession = true
        isCancelled = false
        hasVoice = false
        recordedDurationMs = 0L
        pendingStop = false
        isMaxTimeReached = false

        try {
            // The previous session's PCM file is deleted before the recorder writes a new one.
            val pcm = File(config.recordFilename)
            if (pcm.exists()) pcm.delete()
        } catch (e: IOException) {
            Logger.e(TAG, "delete whole_pcmfile failed", e)
        }

        recorder.initAudioRecord()
        recorder.startRecord()
    }

    fun stopRecording(cancel: Boolean) {
        isCancelled = cancel
        // When the recorder is not recording, only the cancel flag is stored and no stop event
        // follows from here.
        if (!recorder.isRecording()) return
        pendingStop = true
        recorder.pauseRecord()
    }

    /**
     * Unlike stopRecording, this releases at once and drops the callbacks. Clearing
     * hasActiveSession makes any trailing onError or onStopAndReleased a no-op.
     */
    fun reset() {
        hasActiveSession = false
        needReleaseAfterError = false
        pendingStop = false
        callbacks = null
        recorder.doRelease()
    }

    // Reports a stop that yields no usable audio; returns true when it was handled here
    private fun dispatchStop(): Boolean {
        // The order sets priority. A cancel wins over everything, then length, then voice. For
        // example, a 700 ms session with voice gives onTooShort, and a 3000 ms session with no
        // tick at 1000 or more gives onSilence.
        when {
            isCancelled -> callbacks?.onCancelled()
            recordedDurationMs < MIN_RECORD_FOR_ASR_MS -> callbacks?.onTooShort()
            !hasVoice -> callbacks?.onSilence()
            else -> return false
        }
        return true
    }
}
