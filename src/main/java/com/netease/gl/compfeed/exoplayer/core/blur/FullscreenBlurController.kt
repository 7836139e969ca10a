/*
 * Shows a TextureView as a blurred, downscaled live copy in an ImageView. bind attaches a blur
 * RenderEffect to the ImageView and captures one frame at once. It then starts an RxJava interval
 * that, every 32 ms on the main thread, copies the current frame into one reused bitmap shown by
 * the ImageView. cancelTask stops the timer but keeps the bound views, so startCapture can restart
 * it. release also removes the effect and drops the views and bitmap.
 */
package com.netease.gl.compfeed.exoplayer.core.blur

import android.graphics.Bitmap
import android.view.TextureView
import android.widget.ImageView
import com.netease.gl.glbase.util.log.Logger
import io.reactivex.disposables.Disposable

/**
 * 全屏模糊控制器
 *
 * 管理 TextureView 截帧 → ImageView 显示的整条链路：
 * - 使用 RxJava 周期性截图
 * - 依赖 RenderEffect 实现模糊（Android 12+）
 */
@androidx.annotation.RequiresApi(android.os.Build.VERSION_CODES.S)
class FullscreenBlurController {

    companion object {
        private const val TAG = "FullscreenBlurController"
        // 截图相对 TextureView 的降采样倍数
        private const val BITMAP_SCALE = 5
        // 每 32ms 截一次
        private const val CAPTURE_INTERVAL_MS = 32L
        // 模糊半径（px）
        private const val BLUR_RADIUS = 64f
    }

    /**
     * Set when a capture interval is subscribed and cleared only by cancelTask; startCapture will
     * not start another while it is non-null.
     */
    private var task: Disposable? = null
    private var blurView: ImageView? = null
    private var textureView: TextureView? = null

    // 复用同一 bitmap，避免每帧分配新 bitmap
    private var captureBitmap: Bitmap? = null

    fun bind(blurView: ImageView, textureView: TextureView) {
        // Releasing first disposes any earlier timer and clears the effect on a previously bound
        // ImageView, so rebinding leaves nothing running on the old views.
        release()
        this.blurView = blurView
        this.textureView = textureView

        // 在首次截图前挂载 RenderEffect
        blurView.setRenderEffect(
            android.graphics.RenderEffect.createBlurEffect(
                BLUR_RADIUS, BLUR_RADIUS, android.graphics.Shader.TileMode.CLAMP
            )
        )

        captureFrame()

        task = io.reactivex.Flowable
            .interval(CAPTURE_INTERVAL_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer<Long> { onTimerTick(it) },
                FunctionConsumer<Throwable> {
                    Logger.error(TAG, "capture task error: ${it.message}")
                }
            )
    }

    fun startCapture() {
        // Since bind already starts a timer, this only starts one after bind followed by
        // cancelTask; otherwise it returns without effect.
        if (blurView == null || textureView == null) return
        if (task != null) return

        captureFrame()

        task = io.reactivex.Flowable
            .interval(CAPTURE_INTERVAL_MS, java.util.concurrent.TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer<Long> { onRendererTick(it) },
                FunctionConsumer<Throwable> {
                    Logger.error(TAG, "capture task error: ${it.message}")
                }
            )
    }

    fun cancelTask() {
        task?.dispose()
        task = null
    }

    fun release() {
        cancelTask()
        blurView?.let { it.setRenderEffect(null) }
        blurView = null
        textureView = null
        // Dropping the reference makes the next capture allocate a bitmap sized to whatever
        // TextureView is bound next.
        captureBitmap = null
    }

    private fun captureFrame() {
        val tv = textureView ?: return
        val iv = blurView ?: return
        try {
            val bmp = obtainCaptureBitmap(tv) ?: return
            // getBitmap(Bitmap) scales the view's content into the given bitmap's size, so the
            // small bitmap receives a downscaled frame.
            tv.getBitmap(bmp)
            // RenderEffect 已在 bind() 时挂载，无需每帧重复设置
            iv.setImageBitmap(bmp)
        } catch (e: Exception) {
            Logger.error(TAG, "captureAndUpdate error: ${e.message}")
        }
    }

    private fun obtainCaptureBitmap(tv: TextureView): Bitmap? {
        // Example: a 1080x1920 view gives a 216x384 bitmap; a view not yet laid out (width 0)
        // gives 1 instead of an invalid zero size.
        val w = (tv.width / BITMAP_SCALE).coerceAtLeast(1)
        val h = (tv.height / BITMAP_SCALE).coerceAtLeast(1)
        val current = captureBitmap
        // A new bitmap is made only when none exists, it was recycled, or the view size changed;
        // otherwise the same bitmap is refilled each tick.
        if (current == null || current.isRecycled || current.width != w || current.height != h) {
            captureBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        }
        return captureBitmap
    }

    private fun onTimerTick(@Suppress("UNUSED_PARAMETER") tick: Long) {
        captureFrame()
    }

    private fun onRendererTick(@Suppress("UNUSED_PARAMETER") tick: Long) {
        captureFrame()
    }
}
