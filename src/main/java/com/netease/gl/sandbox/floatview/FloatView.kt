package com.netease.gl.sandbox.floatview

import android.app.Activity

interface FloatView {

    fun attach(activity: Activity?)

    fun detach()
    object FloatViewUtils {
        // Only drops the entry from FloatViewManager's list; the view stays on screen until
        // detach() is called.
        fun removeFromManager(view: FloatView) {
            FloatViewManager.removeFloatView(view)
        }
    }
}
