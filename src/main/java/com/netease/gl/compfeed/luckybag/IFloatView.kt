/*
 * Places a floating view over an activity and removes it again, using default interface methods
 * that implementers can override. attach and detach branch on getAttachType. The default
 * TYPE_DECOR adds the view as a child of the activity's decor view when that view is a
 * FrameLayout. TYPE_WINDOW instead adds it through the activity's WindowManager with
 * getWindowLayoutParams and removes it through tryRemoveAlertWindow, which uses a WindowManager
 * taken from the global application. Both paths do nothing when getView returns null, and
 * exceptions from adding or removing are caught and printed.
 */
package com.netease.gl.compfeed.luckybag

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

interface IFloatView {
    /**
     * 获取FloatView的View或者视图结构
     * @return 返回一个View
     */
    fun getView(): View?

    /**
     * 获取FloatView等布局参数
     * @return 默认返回一个只有规则的LayoutParams，倘若要对自动贴边、拖动等更精细化的封装，则可以重写该方法
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getWindowLayoutParams(): WindowManager.LayoutParams {
        // Returns a new default instance on each call; window-mode implementations override this
        // to set size, position or flags.
        return WindowManager.LayoutParams()
    }

    fun canAttachActivity(activity: Activity): Boolean {
        // By default every activity is accepted.
        return true
    }

    fun getAttachType(): Int {
        return TYPE_DECOR
    }

    /**
     * add到Activity
     * @param activity
     */
    fun attach(activity: Activity) {
        if (getAttachType() == TYPE_WINDOW) {
            attachToWindow(activity)
        } else {
            attachToDecorView(activity)
        }
    }

    /**
     * add到FrameLayout
     * @param parent 父FrameLayoutParams
     */
    private fun attach(parent: FrameLayout) {
        val view = this.getView() ?: return

        // Already a child of this decor view, so nothing is done; repeated attach calls do not add
        // the view twice.
        if (view.parent == parent) {
            return
        }

        (view.parent as? ViewGroup)?.removeView(view)

        try {
            parent.addView(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * add到DecorView
     * @param activity
     */
    private fun attachToDecorView(activity: Activity) {
        getContentViewGroup(activity)?.let { it ->
            attach(it)
        }
    }

    /**
     * add到WindowManager
     * @param activity
     */
    private fun attachToWindow(activity: Activity) {
        activity.windowManager?.also { windowManager ->
            getView()?.also { view ->
                val layoutParam = getWindowLayoutParams()
                try {
                    // A view still attached to a window is removed first, because
                    // WindowManager.addView fails for a view that has already been added.
                    if (ViewCompat.isAttachedToWindow(view)) {
                        tryRemoveAlertWindow(view)
                    }
                    windowManager.addView(view, layoutParam)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 从Activity中队FloatView移除
     */
    fun detach(activity: Activity) {
        if (getAttachType() == TYPE_WINDOW) {
            detachFromWindow()
        } else {
            getContentViewGroup(activity)?.let { it ->
                detach(it)
            }
        }
    }

    /**
     * 从父级中移除关联
     * @param parent 父FrameLayoutParams
     */
    private fun detach(parent: FrameLayout) {
        getView()?.also { view ->
            if (view.parent == parent) {
                parent.removeView(view)
            }
        }
    }

    /**
     * 移除WindowManager中的关联
     */
    private fun detachFromWindow() {
        getView()?.also { view ->
            if (ViewCompat.isAttachedToWindow(view)) {
                tryRemoveAlertWindow(view)
            }
        }
    }

    /**
     * 安全的移除window view
     * @param view view
     */
    fun tryRemoveAlertWindow(view: View) {
        try {
            // Looks up the service by the name returned from Util.d; if the result is not a
            // WindowManager, nothing is removed.
            val appWindowManager =
                ContextProvider.getGlobalApplication()
                    .getSystemService(Util.d("")) as? WindowManager
            appWindowManager?.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取DecorView
     * @param activity activity
     * @return 返回DecorView
     */
    private fun getContentViewGroup(activity: Activity): FrameLayout? {
        return activity.window.decorView as? FrameLayout
    }

    companion object {
        const val TYPE_DECOR = 1
        const val TYPE_WINDOW = 2
    }
}
