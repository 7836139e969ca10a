/*
 * Drops clicks that arrive within shiverInterval milliseconds of the last accepted click and
 * forwards the rest to onUnShiveringClick; every click is tracked first, whether dropped or not.
 */
package com.netease.gl.service.base.util

import android.os.SystemClock
import android.view.View
import tracking.ViewClickTracker

abstract class UnShiveringClickListener @JvmOverloads constructor(private val shiverInterval: Long = 1000) : View.OnClickListener {

    private var clickTime: Long = 0

    override fun onClick(v: View?) {
        ViewClickTracker.track(v)
        if (SystemClock.elapsedRealtime() - clickTime < shiverInterval) {
            return
        }
        clickTime = SystemClock.elapsedRealtime()
        onUnShiveringClick(v)
    }

    abstract fun onUnShiveringClick(view: View?)
}
