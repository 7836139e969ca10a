/*
 * Runs code once, at the view's next global layout pass. Each overload registers a wrapper
 * listener that removes itself from the tree observer and then calls the caller's code.
 */
package com.netease.gl.self.utils

import android.view.View
import android.view.ViewTreeObserver

inline fun View.doOnceOnGlobalListener(crossinline listener: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener before the call keeps the callback from running again, even if
            // it triggers another layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            listener()
        }
    })
}

fun View.doOnceOnGlobalListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            listener.onGlobalLayout()
        }
    })
}
