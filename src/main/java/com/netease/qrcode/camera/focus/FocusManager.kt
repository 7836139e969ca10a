/*
 * Coordinates camera focusing for the scanner. setCamera must be called first, because
 * enableHighFrequencyFocus starts the debounced periodic focus only when a camera is set. A flag
 * stops repeated enable or disable calls from starting or stopping that focus twice. stopFocus
 * turns periodic focus off and cancels the job controller's task. release does the same and then
 * drops the camera, so enabling again later needs a new setCamera call.
 */
package main.java.com.netease.qrcode.camera.focus

import android.content.Context
import android.util.Log

import androidx.camera.core.Camera

import kotlinx.coroutines.CoroutineScope

/**
 * 统一管理对焦功能的类
 *
 * 提供以下功能：
 * 1. 高频对焦：定期触发对焦操作
 * 2. 防抖高频对焦：带防抖动功能的高频对焦
 * 3. 安全对焦：带防锁和状态检查的对焦操作
 */
class FocusManager(
    context: Context,
    private val lifecycleScope: CoroutineScope
) {

    // 子组件
    private val debouncedFocus = DebouncedHighFrequencyFocus(context)
    private val safeFocusController = FocusJobController(context)

    // 当前相机引用
    private var camera: Camera? = null

    // 高频对焦是否已启用
    private var highFrequencyEnabled = false

    /**
     * 禁用高频对焦
     */
    fun disableHighFrequencyFocus() {
        // This guard makes the call idempotent: the debounced focus receives stop at most once for
        // each successful enable.
        if (highFrequencyEnabled) {
            highFrequencyEnabled = false
            debouncedFocus.stop()
            Log.d("QR_CODE", "focus 高频对焦已禁用")
        }
    }

    /**
     * 启用高频对焦
     *
     * @param intervalMs 对焦间隔时间（毫秒）
     * @param callback 对焦结果回调，true表示对焦成功
     */
    fun enableHighFrequencyFocus(
        intervalMs: Long,
        callback: ((isSuccess: Boolean) -> Unit)?
    ) {
        val cam = camera
        if (cam != null) {
            // A second enable while focus is already running is ignored, so a new interval or
            // callback takes effect only after disabling first.
            if (!highFrequencyEnabled) {
                highFrequencyEnabled = true
                debouncedFocus.start(
                    lifecycleScope,
                    cam,
                    intervalMs,
                    callback
                )
                Log.d("QR_CODE", "focus 高频对焦已启用，间隔: ${intervalMs}ms")
            }
        } else {
            Log.d("QR_CODE", "focus 相机未设置，无法启用高频对焦")
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        stopFocus()
        Log.d("QR_CODE", "focus release")
        camera = null
    }

    /**
     * 设置相机
     */
    fun setCamera(camera: Camera) {
        this.camera = camera
        Log.d("QR_CODE", "focus 相机已设置")
    }

    /**
     * 停止对焦操作
     */
    fun stopFocus() {
        Log.d("QR_CODE", "focus stop")
        disableHighFrequencyFocus()
        safeFocusController.cancelJob()
    }


}
