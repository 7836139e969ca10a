/*
 * Runs one focus-and-metering request at a time on a CameraX camera and reports success to an
 * optional callback. safeStartFocusAndMetering checks the active and focusInProgress flags and
 * skips the call while focusPending marks another request. It then locks the mutex on the main
 * dispatcher, starts focusing, awaits the future and clears focusPending in finally. destroy flips
 * both flags and cancels the stored future, so later calls return null and late results never
 * reach the callback.
 */
package main.java.com.netease.qrcode.camera.focus

import android.content.Context
import android.util.Log

import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 安全的对焦控制器，通过状态管理和操作锁解决并发对焦问题
 *
 * 特性：
 * 1. 对焦操作锁：防止并发对焦请求
 * 2. 自动状态检查：避免在不稳定状态下对焦
 * 3. 异常处理：完善的异常捕获和处理
 */
class SafeFocusController(
    private val context: Context,
    private val focusCallback: ((Boolean) -> Unit)? = null
) {

    // 对焦操作锁
    private val mutex = Mutex()

    // 对焦进行中标记
    private val focusPending = AtomicBoolean(false)

    // 对焦操作的Future
    private var focusFuture: ListenableFuture<FocusMeteringResult>? = null

    // 控制器激活状态
    private val active = AtomicBoolean(true)

    // 控制器是否已销毁
    private val focusInProgress = AtomicBoolean(false)

    /**
     * 取消待处理的对焦操作
     */
    private fun cancelPendingFocus() {
        // cancel(false) does not interrupt. The waiting request then hits its exception path and
        // returns null.
        if (focusPending.get()) {
            focusFuture?.cancel(false)
            focusPending.set(false)
        }
    }

    /**
     * 清理对焦资源
     */
    private fun clearFocus() {
        cancelPendingFocus()
        focusFuture = null
    }

    /**
     * 销毁控制器并释放资源
     */
    fun destroy() {
        // 标记已销毁
        focusInProgress.set(true)
        active.set(false)
        clearFocus()
        Log.d("QR_CODE", "focus 对焦控制器已销毁")
    }

    /**
     * 是否有正在进行的未完成对焦请求
     */
    fun isFocusPending(): Boolean = focusPending.get()

    /**
     * 安全地执行对焦操作
     *
     * @param camera 相机对象
     * @param action 对焦和测光操作
     * @return 对焦结果，如果无法执行则返回null
     */
    suspend fun safeStartFocusAndMetering(
        camera: Camera,
        action: FocusMeteringAction
    ): FocusMeteringResult? {
        val controller = this

        // 检查控制器状态
        if (!active.get() || focusInProgress.get()) {
            // This quick check runs before switching threads: once destroyed, the call returns
            // null without invoking the callback.
            Log.d("QR_CODE", "focus 控制器非活跃或已销毁，跳过对焦")
            return null
        }

        // Starting the request and awaiting it both run on the main dispatcher, the same executor
        // the future's listener is posted to.
        return withContext(Dispatchers.Main) {
            // 检查是否允许对焦
            if (!controller.focusPending.get()) {

                // 获取对焦锁，确保不会并发执行
                controller.mutex.withLock {
                    // 再次检查状态
                    if (!controller.active.get() || controller.focusInProgress.get()) {
                        // The state is checked again under the lock because destroy may have run
                        // while this call waited for the mutex. Unlike the early check, this path
                        // reports false to the callback.
                        Log.d("QR_CODE", "focus 执行前检查：控制器状态不允许对焦")
                        // 控制器状态不允许对焦
                        focusCallback?.invoke(false)
                        return@withLock null
                    }

                    // focusPending is set before starting and cleared in finally. While it is set,
                    // other calls return null at the pending check instead of queuing on the
                    // mutex.
                    try {
                        // 标记正在处理对焦
                        controller.focusPending.set(true)

                        // 取消可能的前一次对焦操作
                        val prevFocus = controller.focusFuture
                        // Only an unfinished earlier future is cancelled; a finished one is simply
                        // replaced.
                        if (prevFocus != null && !prevFocus.isDone) {
                            Log.d("QR_CODE", "取消前一个对焦操作")
                            prevFocus.cancel(false)
                        }

                        // 开始新的对焦操作
                        controller.focusFuture = camera.cameraControl.startFocusAndMetering(action)
                        Log.d("QR_CODE", "启动新的对焦操作")

                        // 等待对焦完成
                        val result = controller.focusFuture?.awaitFuture(context)

                        // 提取对焦结果
                        val focusResult = result?.isFocusSuccessful ?: false

                        // 判断是否应该调用回调
                        val shouldCallback = controller.active.get() && !controller.focusInProgress.get()

                        if (shouldCallback) {
                            Log.d("QR_CODE", "focus 对焦完成: $focusResult")
                            focusCallback?.invoke(focusResult)

                        } else {
                            Log.d("QR_CODE", "focus 对焦完成但控制器已暂停。忽略结果")
                        }
                        // The result is returned even when the callback was skipped because the
                        // controller was destroyed during the wait.
                        result

                    } catch (e: CameraControl.OperationCanceledException) {
                        // A cancelled camera operation reports false, but only while the
                        // controller is still active and not destroyed.
                        Log.d("QR_CODE", "focus 操作被取消")
                        if (controller.active.get() && !controller.focusInProgress.get()) {
                            focusCallback?.invoke(false)

                        }
                        null
                    } catch (e: Exception) {
                        if (controller.active.get() && !controller.focusInProgress.get()) {
                            focusCallback?.invoke(false)

                        }
                        Log.d("QR_CODE", "focus 对焦异常 ${e.javaClass.simpleName} - ${e.message}")
                        null
                    } finally {
                        // This runs on every path, including failure and cancellation, so one bad
                        // request never leaves later calls being skipped.
                        controller.focusPending.set(false)
                    }
                }
            } else {
                Log.d("QR_CODE", "focus 对焦正在进行中，跳过此次请求")
                null
            }
        }
    }
}
