/*
 * Hides the target with GONE, then resets its alpha and scale to 1 so its stored properties are
 * back to normal values.
 */
package com.netease.gl.session.base.widget

import android.view.View

import callback.ActionCallback

class VisibilityHideRunnable(private val target:View,private val onEnd: ActionCallback<Unit>?):Runnable {

    override fun run() {
        target.apply {
            visibility=View.GONE
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }
        // The optional callback runs only after the view is hidden and reset.
        onEnd?.invoke()
    }
}
