package main.java.com.netease.qrcode.camera.focus

import android.content.Context
import android.util.Log

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 防抖高频对焦：每隔 intervalMs 对画面中心对焦一次，上一次对焦未完成时跳过本次。
 */
class DebouncedHighFrequencyFocus(private val context: Context) {

    private var job: Job? = null
    private var focusController: SafeFocusController? = null

    fun start(
        scope: CoroutineScope,
        camera: Camera,
        intervalMs: Long,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        stop()
        val controller = SafeFocusController(context, callback)
        focusController = controller
        val action = FocusMeteringAction.Builder(SurfaceOrientedMeteringPointFactory(1f, 1f).createPoint(0.5f, 0.5f)).build()
        job = scope.launch {
            while (isActive) {
                if (!controller.isFocusPending()) {
                    controller.safeStartFocusAndMetering(camera, action)
                } else {
                    Log.d("QR_CODE", "focus 上一次对焦未完成，跳过")
                }
                delay(intervalMs)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        focusController?.destroy()
        focusController = null
    }
}
