/*
 * Runs one background-priority handler thread, started on first access, and exposes a Handler
 * bound to its looper.
 */
package com.netease.gl.service.base.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.netease.xcrash.Util

object BackgroundThread :
    HandlerThread(Util.d(""), Process.THREAD_PRIORITY_BACKGROUND) {

    var handler: Handler
        private set

    /**
     * start must come first, because the looper exists only once the thread is running.
     */
    init {
        start()
        handler = Handler(looper)
    }

}
