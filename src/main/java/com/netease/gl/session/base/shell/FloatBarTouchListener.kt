/*
 * Closes the page when the user taps above the float panel. A touch that starts above the panel's
 * top is claimed, and a release above it closes the page.
 */
package com.netease.gl.session.base.shell

import android.view.MotionEvent
import android.view.View

/**
 * FloatBar 触摸事件监听器
 * 用于处理 FloatBar 上方区域的点击事件，关闭浮窗
 */
internal class FloatBarTouchListener(
    private val floatView: View,
    private val fragment: BaseMessageShellFragment
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val touchY = event.y
            // Claiming ACTION_DOWN above the panel is what lets the matching ACTION_UP reach this
            // listener.
            return touchY < floatView.top
        } else if (event.action == MotionEvent.ACTION_UP) {
            val touchY = event.y
            if (touchY < floatView.top) {
                fragment.closePage()
                return true
            }
        }
        return false
    }
}
