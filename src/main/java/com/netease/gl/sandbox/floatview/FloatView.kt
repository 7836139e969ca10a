/*
 * Contract for overlay views: attach to an activity, detach, and dismiss, which by default only
 * drops the view from FloatViewManager's list.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity

interface FloatView {

    fun attach(activity: Activity?)

    fun detach()

    /** 从悬浮窗管理中移除；实现类在此之后再移除视图 */
    fun dismiss() {
        FloatViewUtils.removeFromManager(this)
    }
    object FloatViewUtils {
        fun removeFromManager(view: FloatView) {
            FloatViewManager.removeFloatView(view)
        }
    }
}
