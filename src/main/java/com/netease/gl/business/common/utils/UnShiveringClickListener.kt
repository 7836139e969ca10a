/*
 * Drops repeat clicks that arrive within shiverInterval milliseconds of the last accepted click,
 * and passes the rest to onUnShiveringClick.
 */
package com.netease.gl.business.common.utils

import android.os.SystemClock
import android.view.View

/**
 * 点击间隔超过 [shiverInterval] 时间 , 才会相应
 */
abstract class UnShiveringClickListener(private val shiverInterval: Long = 1000) :
    View.OnClickListener {
    private var clickTime: Long = 0
    
    override fun onClick(v: View?) {
        // For example, with an interval of 1000: a click at 5000 is accepted, one at 5600 is
        // dropped and one at 6000 is accepted.
        if (SystemClock.elapsedRealtime() - clickTime >= shiverInterval) {
            clickTime = SystemClock.elapsedRealtime()
            onUnShiveringClick(v)
        }
    }
    
    abstract fun onUnShiveringClick(v: View?)
}
