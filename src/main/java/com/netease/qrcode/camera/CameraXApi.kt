/*
 * Drives CameraX zoom for an activity and exposes the camera's current zoom state. Relative
 * requests multiply the current ratio and clamp it to the camera's range. Exact requests pass the
 * value straight through. Linear requests animate from the current ratio to the target. Every
 * change is posted to the UI thread, and results reach the optional callback on the supplied
 * executor.
 */
package com.netease.qrcode.camera

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.util.Log
import android.view.animation.LinearInterpolator

import androidx.camera.core.Camera

import com.netease.qrcode.scan.config.ConfigManager

import java.util.concurrent.Executor

class CameraXApi(
    private val activity: Activity,
    private val camera: Camera,
    private val executor: Executor,
) : ICamera {
    /**
     * Each of these three values reads -1 until the camera has published a zoom state.
     */
    override val currentZoomRatio: Float
        get() {
            return camera.cameraInfo.zoomState.value?.zoomRatio ?: -1f
        }

    override val maxZoomRatio: Float
        get() {
            return camera.cameraInfo.zoomState.value?.maxZoomRatio ?: -1f
        }

    override val minZoomRatio: Float
        get() {
            return camera.cameraInfo.zoomState.value?.minZoomRatio ?: -1f
        }

    /**
     * Multiplies the current ratio by the factor and clamps the result into the min-max range. For
     * example, with a current ratio of 2 and a max of 8, a factor of 1.5 gives 3, while a factor
     * of 5 gives 10, which is clamped to 8. Returns 1 when there is no zoom state.
     */
    private fun getToRatio(ratio: Float) =
        camera.cameraInfo.zoomState.value?.let {
            val zoomRatioLinear = it.zoomRatio * ratio
            Log.d("QR_CODE", "zoomRatioLinear ratio $ratio current ${it.zoomRatio} except $zoomRatioLinear max ${it.maxZoomRatio} min ${it.minZoomRatio}")
            maxOf(it.minZoomRatio, minOf(it.maxZoomRatio, zoomRatioLinear))
        } ?: 1f

    override fun zoomRatio(ratio: Float, callback: CameraCallback?) {
        zoom(getToRatio(ratio), false, callback)
    }

    override fun zoomRatioExact(toRatio: Float, callback: CameraCallback?) {
        // Unlike the relative methods, this passes the target through without clamping it.
        zoom(toRatio, callback = callback)
    }

    override fun zoomRatioLinear(ratio: Float, callback: CameraCallback?) {
        zoom(getToRatio(ratio), true, callback)
    }

    private fun zoom(exceptRatio: Float, isLinear: Boolean = false, callback: CameraCallback? = null) {
        activity.runOnUiThread {
            try {
                // If there is no zoom state yet, nothing happens and the callback is never called.
                camera.cameraInfo.zoomState.value?.let {
                    if (isLinear) { // 线性缩放
                        startLinearZoom(it.zoomRatio, exceptRatio, callback)
                    } else { // 缩放到输入比例
                        val future = camera.cameraControl.setZoomRatio(exceptRatio)
                        Log.d("QR_CODE", "zoom ratio $exceptRatio")
                        future.addListener({
                            callback?.onComplete(true)
                        }, executor)
                    }
                }
            } catch (e: Exception) {
                // Only exceptions thrown synchronously while the request is being issued land
                // here.
                callback?.onComplete(false)
                e.printStackTrace()
                Log.d("QR_CODE", "zoomRatioLinear ratio $exceptRatio error $e")
            }
        }
    }

    private var valueAnimator: ValueAnimator? = null

    private fun startLinearZoom(current: Float, toRatio: Float, callback: CameraCallback?) {
        // Keeps only one animator. Update listeners are removed before cancel so the old animation
        // stops setting zoom, but its cancel listener still fires and reports false to its own
        // callback.
        synchronized(this) {
            valueAnimator?.apply {
                removeAllUpdateListeners()
                cancel()
                removeAllListeners()
            }
            valueAnimator = null
            valueAnimator = ValueAnimator.ofFloat(current, toRatio)
            valueAnimator?.apply {
                interpolator = LinearInterpolator()
                duration = ConfigManager.sInstance.get().zoomDuration
                addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Float
                    Log.d("QR_CODE", "startLinearZoom toRatio $toRatio Update $value")
                    val future = camera.cameraControl.setZoomRatio(value)
                    // Only the frame that lands exactly on the target waits for the camera's
                    // future and then reports success.
                    if (value == toRatio) {
                        future.addListener({
                            callback?.onComplete(true)
                        }, executor)
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {}

                    override fun onAnimationCancel(animation: Animator) {
                        callback?.onComplete(false)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                start()
            }
        }
    }
}
