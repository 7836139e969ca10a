/*
 * A FrameLayout that lets an outside callback claim touch events: when the callback returns true
 * for an event, the wrapper both intercepts it from its children and consumes it itself.
 */
package com.netease.gl.compfeed.theater.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class TheaterRefreshWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Checked in both onInterceptTouchEvent and onTouchEvent; if it is null or returns false,
     * normal FrameLayout handling applies.
     */
    var onTouchInterceptor: ((MotionEvent) -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (this.onTouchInterceptor?.invoke(ev) ?: false) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (this.onTouchInterceptor?.invoke(event) ?: false) {
            return true
        }
        return super.onTouchEvent(event)
    }
}
