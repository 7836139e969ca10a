/*
 * Places a floating view over an activity in one of two ways chosen by getAttachType. It is added
 * either as a child of the activity's decor view, or as a separate window through the activity's
 * WindowManager using getWindowLayoutParams. The attach and detach methods branch on that type,
 * and the private helpers do the work. Exceptions from adding or removing are printed, not thrown.
 * When getView returns null, every path does nothing.
 */
package com.netease.gl.compfeed.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

interface IFloatView {

    /**
     * 渲染的结构层级
     * TYPE_DECOR 挂在Activity的DecorView下
     * TYPE_WINDOW 通过WindowManager挂在Window下
     */

    /**
     * 挂载方式，取值见 TYPE_DECOR / TYPE_WINDOW
     */
    fun getAttachType(): Int = TYPE_DECOR

    fun getView(): View?

    fun getWindowLayoutParams(): WindowManager.LayoutParams {
        // Returns a new default LayoutParams on every call; a TYPE_WINDOW implementation overrides
        // this to size and position its window.
        return WindowManager.LayoutParams()
    }

    /**
     * The default allows every activity. Nothing here calls this method, so callers decide whether
     * to check it before attach.
     */
    fun canAttachActivity(activity: Activity): Boolean = true

    /**
     * Any type other than TYPE_WINDOW, for example 3, takes the decor path.
     */
    fun attach(activity: Activity) {
        if (getAttachType() == TYPE_WINDOW) {
            attachToWindow(activity)
        } else {
            attachToDecorView(activity)
        }
    }


    /**
     * This does nothing when the view already sits in frameLayout; otherwise the view is moved
     * there.
     */
    private fun attach(frameLayout: FrameLayout) {
        getView()?.let { floatView ->
            if (floatView.parent != frameLayout) {
                // 先从原父布局中移除
                (floatView.parent as? ViewGroup)?.let {
                    // addView throws if the view still has a parent, so the view must leave its
                    // old parent first.
                    it.removeView(floatView)
                }
                try {
                    frameLayout.addView(floatView)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
        }
    }

    private fun getContentViewGroup(activity: Activity): FrameLayout? {
        // Returns null when the decor view is not a FrameLayout; in that case attach and detach do
        // nothing.
        return activity.window.decorView as? FrameLayout
    }

    private fun attachToDecorView(activity: Activity) {
        getContentViewGroup(activity)?.let {
            attach(it)
        }
    }

    /**
     * A view already attached to a window is removed first. Repeated attach calls therefore re-add
     * it with fresh params rather than failing.
     */
    private fun attachToWindow(activity: Activity) {
        activity.windowManager?.let { wm ->
            getView()?.let {
                val layoutParams = getWindowLayoutParams()
                try {
                    if (ViewCompat.isAttachedToWindow(it)) {
                        tryRemoveAlertWindow(it)
                    }
                    wm.addView(it, layoutParams)
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            }
        }
    }

    fun detach(activity: Activity) {
        if (getAttachType() == TYPE_WINDOW) {
            detachFromWindow()
        } else {
            getContentViewGroup(activity)?.let {
                detach(it)
            }
        }
    }

    /**
     * Removes the view only when the decor view is its current parent, so a view moved elsewhere
     * stays where it is.
     */
    private fun detach(frameLayout: FrameLayout) {
        getView()?.let { floatView ->
            if (floatView.parent == frameLayout) {
                frameLayout.removeView(floatView)
            }
        }
    }

    /**
     * Does nothing unless the view is attached to a window.
     */
    private fun detachFromWindow() {
        getView()?.let {
            if (ViewCompat.isAttachedToWindow(it)) {
                tryRemoveAlertWindow(it)
            }
        }
    }

    fun tryRemoveAlertWindow(view: View) {
        try {
            // The service name comes from Util.d. The as? cast yields null if the result is not a
            // WindowManager, and then nothing is removed.
            val windowService = AppProfile.getContext().getSystemService(Util.d("")) as? WindowManager
            // removeViewImmediate removes the view synchronously; any exception it throws is
            // printed below.
            windowService?.removeViewImmediate(view)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    companion object {

        const val TYPE_DECOR = 1

        const val TYPE_WINDOW = 2
    }
}
