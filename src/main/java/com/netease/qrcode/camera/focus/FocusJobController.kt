/*
 * Keeps an optional coroutine job that cancelJob cancels, next to a SafeFocusController built from
 * the same context.
 */
package main.java.com.netease.qrcode.camera.focus

import android.content.Context

import kotlinx.coroutines.Job

class FocusJobController(private val context: Context) {
    private var job: Job? = null
    private val focusController = SafeFocusController(context)



    /**
     * 取消任务
     */
    fun cancelJob() {
        job?.cancel()
    }
}
