package com.netease.gl.compfeed.exoplayer.verticalList.helper

import android.os.Handler
import android.os.Looper

/** Runs a screen-launch task on the main thread: at once when called there, else posted to it. */
object StarterDispatcher {

    private val mainHandler = Handler(Looper.getMainLooper())

    fun dispatch(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            mainHandler.post(task)
        }
    }
}
