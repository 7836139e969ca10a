package com.netease.gl.service.base.base.ui

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.netease.gl.glbase.ui.window.GLAdaptivePaneLayout

/**
 * Closes an open secondary pane when a touch goes down outside it, for an activity that passes
 * each touch here from dispatchTouchEvent.
 */
class GLSecondaryPaneTouchDismissHelper(private val activity: Activity) {

    private val paneRect = Rect()

    /**
     * True when the touch went down outside the open pane and dismiss ran; the activity then
     * doesn't pass the touch on.
     */
    fun handle(event: MotionEvent, layout: GLAdaptivePaneLayout?, paneOpen: Boolean, dismiss: Runnable): Boolean {
        if (!paneOpen || layout == null || activity.isFinishing || event.actionMasked != MotionEvent.ACTION_DOWN) {
            return false
        }
        if (layout.secondaryPaneId == View.NO_ID) return false
        val pane = layout.findViewById<View>(layout.secondaryPaneId) ?: return false
        if (!pane.isShown || !pane.getGlobalVisibleRect(paneRect)) return false
        if (paneRect.contains(event.x.toInt(), event.y.toInt())) return false
        dismiss.run()
        return true
    }
}
