/*
 * Press-and-hold text view that drives an AiAudioRecordHelper and an AiAsrManager. Touch down
 * starts recording, and swiping up past a threshold toggles cancel mode. Lifting the finger or a
 * cancelled gesture stops recording with that cancel flag. The helper's callbacks are posted to
 * the view's queue and forwarded to the lambdas from setListeners; finished files go through
 * submitAudio, which hands the file out and then requests recognition. Until setAudioHelper and
 * setListeners are called, the null-safe calls let touches and results pass without effect.
 */
package com.netease.gl.compfeed.aiassist.voice

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

class AiVoiceInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "AiVoiceInputView"
    }

    private var audioHelper: AiAudioRecordHelper? = null
    /**
     * Created on first access; release accesses it, so an instance is created even if nothing was
     * ever submitted.
     */
    private val asrManager: AiAsrManager? by lazy { AiAsrManager() }

    private var onAudioReady: ((File) -> Unit)? = null
    private var onAsrSuccess: ((String) -> Unit)? = null
    private var onAsrFailed: ((Boolean) -> Unit)? = null
    private var onSilenceDetected: (() -> Unit)? = null
    private var onTalkingTooShort: (() -> Unit)? = null
    private var onRecordingPanelShow: (() -> Unit)? = null
    private var onRecordingPanelHide: (() -> Unit)? = null
    private var onVolumeChanged: ((Int) -> Unit)? = null
    private var onDurationChanged: ((Long) -> Unit)? = null
    private var onCancelModeChanged: ((Boolean) -> Unit)? = null

    /**
     * Screen-relative Y of the down event, so the swipe distance does not depend on where the view
     * sits.
     */
    private var downRawY = 0f
    private var isCancelMode = false
    /**
     * True from ACTION_DOWN until endHoldSession; MOVE and UP events outside a hold are consumed
     * without effect.
     */
    private var isHoldRecording = false
    private var isRecordingEnabled = true

    // Upward swipe distance (80dp) that switches the gesture into cancel mode
    private val cancelThresholdPx: Float
        get() = context.resources.displayMetrics.density * 80f

    /**
     * The identity check avoids re-registering on the same helper. A different helper gets fresh
     * callbacks, while the previous one keeps its callbacks to this view.
     */
    fun setAudioHelper(helper: AiAudioRecordHelper) {
        if (audioHelper === helper) return
        audioHelper = helper
        // Every callback is posted, so the listeners run on the view's UI thread whichever thread
        // the helper reports from.
        helper.setCallbacks(object : AiAudioRecordHelper.RecordCallbacks {
            override fun onStarted() {
                post { onRecordingPanelShow?.invoke() }
            }
            override fun onTooShort() {
                post {
                    onRecordingPanelHide?.invoke()
                    onTalkingTooShort?.invoke()
                }
            }
            override fun onRecordFinished(file: File) {
                post {
                    onRecordingPanelHide?.invoke()
                    submitAudio(file)
                }
            }
            // A recording that hit the length limit is submitted exactly like a normal one.
            override fun onMaxDurationFinished(file: File) {
                post {
                    onRecordingPanelHide?.invoke()
                    submitAudio(file)
                }
            }
            override fun onCancelled() {
                post { onRecordingPanelHide?.invoke() }
            }
            override fun onSilence() {
                post {
                    onRecordingPanelHide?.invoke()
                    onSilenceDetected?.invoke()
                }
            }
            override fun onError2() {
                post {
                    onRecordingPanelHide?.invoke()
                    // Passes false, the same value submitAudio passes when recognition did not
                    // succeed.
                    onAsrFailed?.invoke(false)
                }
            }
            override fun onVolumeUpdated(level: Int) {
                post { onVolumeChanged?.invoke(level) }
            }
            override fun onDurationUpdated(ms: Long) {
                post { onDurationChanged?.invoke(ms) }
            }
        })
    }

    fun setListeners(
        onAudioReady: (File) -> Unit,
        onAsrSuccess: (String) -> Unit,
        onAsrFailed: (Boolean) -> Unit,
        onSilenceDetected: () -> Unit,
        onTalkingTooShort: () -> Unit,
        onRecordingPanelShow: () -> Unit,
        onRecordingPanelHide: () -> Unit,
        onVolumeChanged: (Int) -> Unit,
        onDurationChanged: (Long) -> Unit,
        onCancelModeChanged: (Boolean) -> Unit
    ) {
        this.onAudioReady = onAudioReady
        this.onAsrSuccess = onAsrSuccess
        this.onAsrFailed = onAsrFailed
        this.onSilenceDetected = onSilenceDetected
        this.onTalkingTooShort = onTalkingTooShort
        this.onRecordingPanelShow = onRecordingPanelShow
        this.onRecordingPanelHide = onRecordingPanelHide
        this.onVolumeChanged = onVolumeChanged
        this.onDurationChanged = onDurationChanged
        this.onCancelModeChanged = onCancelModeChanged
    }

    fun setRecordingEnabled(enabled: Boolean) {
        isRecordingEnabled = enabled
        // Only the alpha changes; a hold already in progress is not stopped by disabling.
        alpha = if (enabled) 1f else 0.4f
    }

    /**
     * onAudioReady fires before recognition starts. Success with non-blank text goes to
     * onAsrSuccess, success with blank text to onAsrFailed(true), and failure to
     * onAsrFailed(false).
     */
    private fun submitAudio(file: File) {
        onAudioReady?.invoke(file)
        asrManager?.recognize(file) { result ->
            val text = result.text
            if (result.isSuccess && !text.isNullOrBlank()) {
                onAsrSuccess?.invoke(text)
            } else {
                onAsrFailed?.invoke(result.isSuccess)
            }
        }
    }

    private fun endHoldSession() {
        isHoldRecording = false
        // For a cancel, the panel is hidden immediately instead of waiting for the helper's
        // onCancelled.
        if (isCancelMode) {
            onRecordingPanelHide?.invoke()
        }
        onCancelModeChanged?.invoke(false)
        // Reads the cancel flag before the next line clears it.
        audioHelper?.stopRecording(isCancelMode)
        isCancelMode = false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view still consumes every touch outside a hold already in progress, so no new
        // gesture reaches the recorder or the superclass.
        if (!isRecordingEnabled && !isHoldRecording) return true

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
                isCancelMode = false
                isHoldRecording = true
                audioHelper?.startRecording()
                onCancelModeChanged?.invoke(false)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isHoldRecording) return true
                // Moving up gives a positive distance. With density 3 the threshold is 240 px, so
                // going from rawY 1000 to 750 (250 px) enters cancel mode, and moving back to 800
                // leaves it.
                val willCancel = (downRawY - event.rawY) > cancelThresholdPx
                // The listener is told only when the mode flips, not on every move.
                if (willCancel != isCancelMode) {
                    isCancelMode = willCancel
                    onCancelModeChanged?.invoke(willCancel)
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!isHoldRecording) return true
                endHoldSession()
                return true
            }
            // A gesture cancelled by the system is treated as a user cancel, so nothing is
            // submitted.
            MotionEvent.ACTION_CANCEL -> {
                if (isHoldRecording) {
                    isCancelMode = true
                    endHoldSession()
                }
                return true
            }
        }
        // Remaining actions, such as extra pointers, go to the superclass.
        return super.onTouchEvent(event)
    }

    fun release() {
        // Cancels any pending recognition and releases the recorder while dropping the helper's
        // callbacks to this view.
        asrManager?.cancel()
        audioHelper?.reset()
    }
}
