/*
 * Wraps a GestureDetector around this listener so that a view can forward its touches to
 * onTouchEvent. A single tap calls the optional callback, and scrolls are left for the view to
 * handle.
 */
package com.netease.gl.business.teamannouncement

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class NoScrollGestureDetector(context: Context, val onClickListener: (() -> Unit)?) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returns true even with no callback, so the tap still counts as handled.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (onClickListener != null) onClickListener.invoke()
        return true
    }

    // Scroll events are left unconsumed
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private val gestureDetector: GestureDetector = GestureDetector(context, this)
}
