/*
 * Leaves visibility untouched and only restores alpha and scale to 1 before calling the optional
 * callback.
 */
package com.netease.gl.session.base.widget

import android.view.View

import callback.ActionCallback

/**
 * 视图显示动画结束时重置视图属性，并执行结束回调
 */
class VisibilityShowRunnable(private val target:View,private val onEnd:ActionCallback<Unit>?) :Runnable {
    override fun run() {
        target.apply {
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        onEnd?.invoke()
    }
}
