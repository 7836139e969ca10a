/*
 * Keeps the system audio mode in line with a route mode requested from JavaScript, and drives a
 * JsAudioRouteManager while communication mode is requested. setAudioRouteMode accepts only
 * MODE_NORMAL or MODE_IN_COMMUNICATION and records the value in targetMode. On API 31 and above it
 * also starts a mode-change listener. For communication mode it creates and starts the manager and
 * marks communication active. Mode callbacks and foreground events both arrive on the main thread
 * and are forwarded to the manager; on foreground, communication mode is restored if the system
 * mode has drifted. reset drops this state but stays subscribed, while release also clears the
 * communication device and unregisters from the EventBus.
 */
package com.netease.gl.serviceh5.util

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSetAudioRouteMode
import java.util.concurrent.Executor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioRouteController {

    /**
     * This main-looper handler is also handed to JsAudioRouteManager; reset and release remove
     * every pending callback on it with removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posts each runnable to the main looper, so mode-change callbacks run on the same thread as
     * the EventBus subscriber.
     */
    private val mainExecutor = Executor { runnable -> mainHandler.post(runnable) }
    /**
     * Resolved once on first use; a null result is cached as well, so every later request fails
     * with the unavailable-manager error.
     */
    private val lazyAudioManager by lazy { getSystemAudioManager() }

    /**
     * Null means no accepted request, which makes ensureModeOnForeground return at once.
     */
    private var targetMode: Int? = null
    private var audioRouteManager: JsAudioRouteManager? = null
    /**
     * Typed Any; stopModeMonitor recovers the OnModeChangedListener with an is-check before
     * removing it.
     */
    private var modeChangedListener: Any? = null
    /**
     * True only after addOnModeChangedListener succeeded, which keeps repeated requests from
     * adding a second listener.
     */
    private var monitoring = false

    init {
        // Subscribes at construction so OnForegroundEvent reaches onEvent; only release
        // unsubscribes.
        EventBusHelper.register(this)
    }

    fun reset(): OperationResult {
        mainHandler.removeCallbacksAndMessages(null)
        // Deactivates communication before the manager is released, because afterwards the field
        // is null and this call would do nothing.
        audioRouteManager?.setCommunicationActive(false, "reset")
        stopModeMonitor()
        releaseAudioRouteManager()
        targetMode = null
        return OperationResult.success()
    }

    fun setAudioRouteMode(request: RequestSetAudioRouteMode?): OperationResult {
        // A null request and a request with a null mode both fail with the invalid-mode error.
        val mode = request?.mode ?: return OperationResult.failure(
            ERROR_SET_AUDIO_ROUTE_MODE_FAILED,
            ERROR_MSG_SET_INVALID_MODE
        )
        return applyAudioRouteMode(mode)
    }

    private fun applyAudioRouteMode(mode: Int): OperationResult {
        if (getAudioManager() == null) {
            return OperationResult.failure(
                ERROR_SET_AUDIO_ROUTE_MODE_FAILED,
                ERROR_MSG_SET_AUDIO_MANAGER_UNAVAILABLE
            )
        }

        // MODE_IN_CALL, for example, is rejected here, and targetMode keeps its previous value.
        if (!isValidMode(mode)) {
            return OperationResult.failure(ERROR_SET_AUDIO_ROUTE_MODE_FAILED, ERROR_MSG_SET_INVALID_MODE)
        }

        // Also stored for MODE_NORMAL; in that case ensureModeOnForeground later returns without
        // touching the mode.
        targetMode = mode
        startModeMonitor()

        if (mode == AudioManager.MODE_IN_COMMUNICATION) {
            // The manager is created once and kept; switching to MODE_NORMAL only deactivates it
            // and does not release it.
            initAudioRouteManager()
            audioRouteManager?.setCommunicationActive(true, "setAudioRouteMode")
        } else {
            audioRouteManager?.setCommunicationActive(false, "setAudioRouteMode-normal")
        }

        return OperationResult.success()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        // The system mode is corrected before the manager gets its own foreground callback.
        ensureModeOnForeground()
        audioRouteManager?.onForeground()
    }

    fun release() {
        mainHandler.removeCallbacksAndMessages(null)
        stopModeMonitor()
        releaseAudioRouteManager()
        // Only release clears the communication device; reset leaves it in place.
        clearCommunicationRoute()
        targetMode = null
        EventBusHelper.unregister(this)
    }

    private fun initAudioRouteManager() {
        if (audioRouteManager != null) {
            return
        }
        // Without an AudioManager the field stays null, so the later setCommunicationActive calls
        // do nothing.
        val audioManager = getAudioManager() ?: return
        audioRouteManager = JsAudioRouteManager(audioManager, mainHandler).also { it.start() }
    }

    private fun releaseAudioRouteManager() {
        audioRouteManager?.release()
        audioRouteManager = null
    }

    private fun startModeMonitor() {
        // OnModeChangedListener exists only from API 31, so older devices get no mode callbacks.
        if (monitoring || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        val audioManager = getAudioManager() ?: return
        try {
            val listener = AudioModeListener()
            audioManager.addOnModeChangedListener(mainExecutor, listener)
            modeChangedListener = listener
            monitoring = true
        } catch (exception: RuntimeException) {
            modeChangedListener = null
            Logger.error(TAG, "start audio mode monitor failed", exception)
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private inner class AudioModeListener : AudioManager.OnModeChangedListener {
        override fun onModeChanged(mode: Int) {
            audioRouteManager?.onModeChanged(mode)
        }
    }

    private fun stopModeMonitor() {
        if (!monitoring || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            monitoring = false
            return
        }
        try {
            val snapshot = modeChangedListener
            val listener = if (snapshot is AudioManager.OnModeChangedListener) {
                snapshot
            } else {
                null
            }
            if (listener != null) {
                getAudioManager()?.removeOnModeChangedListener(listener)
            }
        } catch (exception: RuntimeException) {
            Logger.error(TAG, "stop audio mode monitor failed", exception)
        }
        // Both are cleared even if removal threw, so a later start registers a fresh listener.
        monitoring = false
        modeChangedListener = null
    }

    private fun clearCommunicationRoute() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }
        try {
            getAudioManager()?.clearCommunicationDevice()
            Logger.info(TAG, "clearCommunicationDevice called")
        } catch (throwable: Throwable) {
            Logger.warn(TAG, "clearCommunicationDevice failed: $throwable")
        }
    }

    /**
     * Returned by reset and setAudioRouteMode; success always carries error code 0.
     */
    data class OperationResult(
        val success: Boolean,
        val errorCode: Int,
        val errorMsg: String
    ) {
        companion object {
            fun success(): OperationResult = OperationResult(true, 0, "")

            fun failure(errorCode: Int, errorMsg: String): OperationResult {
                return OperationResult(false, errorCode, errorMsg)
            }
        }
    }

    /**
     * 应用回到前台时校验音频模式。
     */
    private fun ensureModeOnForeground() {
        // Acts only after an earlier MODE_IN_COMMUNICATION request.
        val target = targetMode ?: return
        if (target != AudioManager.MODE_IN_COMMUNICATION) {
            return
        }
        val audioManager = getAudioManager() ?: return
        // For example, if the target is MODE_IN_COMMUNICATION but the system reports MODE_NORMAL,
        // a warning is logged and the mode is set back.
        if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {
            Logger.warn(TAG, "ensure audio mode on foreground, current=${audioManager.mode}")
            applyAudioMode(AudioManager.MODE_IN_COMMUNICATION)
        }
    }

    /**
     * Returns true only when reading the mode back shows the new value; ensureModeOnForeground
     * ignores the result.
     */
    private fun applyAudioMode(mode: Int): Boolean {
        val audioManager = getAudioManager() ?: return false
        return try {
            audioManager.mode = mode
            audioManager.mode == mode
        } catch (exception: SecurityException) {
            Logger.error(TAG, "apply audio mode permission denied", exception)
            false
        } catch (exception: IllegalStateException) {
            Logger.error(TAG, "apply audio mode illegal state", exception)
            false
        } catch (exception: RuntimeException) {
            Logger.error(TAG, "apply audio mode failed", exception)
            false
        }
    }

    private fun getAudioManager(): AudioManager? {
        return lazyAudioManager
    }

    private fun getSystemAudioManager(): AudioManager? {
        // The safe cast yields null instead of throwing if the service is not an AudioManager.
        return ContextProvider.globalContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    companion object {
        const val TAG = "JsAudioRoute"
        const val ERROR_MSG_SET_INVALID_MODE = "set audio route mode failed: invalid mode"
        private const val ERROR_MSG_SET_AUDIO_MANAGER_UNAVAILABLE = "set audio route mode failed: audio manager unavailable"

        const val ERROR_SET_AUDIO_ROUTE_MODE_FAILED = 40039

        fun isValidMode(mode: Int): Boolean {
            return mode == AudioManager.MODE_NORMAL || mode == AudioManager.MODE_IN_COMMUNICATION
        }
    }
}
