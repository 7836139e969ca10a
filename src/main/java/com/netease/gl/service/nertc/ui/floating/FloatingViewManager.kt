package com.netease.gl.service.nertc.ui.floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.netease.gl.servicenertc.floating.FloatingDelegate
import com.netease.gl.servicenertc.view.FloatingBaseView

/**
 * Shows one [FloatingBaseView] either over every app screen (a system window, once the overlay permission
 * is granted) or inside the content of the activity in front ([attach]/[detach] move it from one to the
 * next). Subclasses create the view and hook the steps around adding and removing it.
 */
abstract class FloatingViewManager : IFloatingView, FloatingDelegate {

    var mFloatingView: FloatingBaseView? = null
    var mWindowManager: WindowManager? = null

    /** The decor view of the activity that holds the floating view, when it is not a system window. */
    var container: FrameLayout? = null

    abstract fun createFloatingView(context: Context): FloatingBaseView

    open fun onCreateView(context: Context) {}

    open fun onViewCreated(context: Context) {}

    open fun beforeAddView(context: Context) {}

    open fun onRemoveView(context: Context) {}

    override fun checkPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
    }

    fun requestPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        }
    }

    fun addFloatingView(activity: Activity) {
        if (mFloatingView != null) return
        val view = createFloatingView(activity)
        view.setFloatingDelegate(this)
        onCreateView(activity)
        view.isAttachToSysWindow = checkPermission(activity)
        mFloatingView = view
        beforeAddView(activity)
        if (view.isAttachToSysWindow) {
            val windowManager = activity.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            mWindowManager = windowManager
            windowManager.addView(view, windowLayoutParams())
        } else {
            attach(activity)
        }
        view.post { view.moveToEdge() }
        onViewCreated(activity)
    }

    fun removeFloatingView(activity: Activity?) {
        val view = mFloatingView ?: return
        if (view.isAttachToSysWindow) {
            if (ViewCompat.isAttachedToWindow(view)) mWindowManager?.removeView(view)
        } else {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        onRemoveView(activity ?: view.context)
        mFloatingView = null
        container = null
    }

    /** Moves the floating view into this activity's content (no-op for a system window). */
    fun attach(activity: Activity) {
        val view = mFloatingView ?: return
        if (view.isAttachToSysWindow) return
        val decor = activity.window.decorView as? FrameLayout ?: return
        val content = decor.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (view.parent === content) return
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        container = decor
    }

    /** Takes the floating view out of this activity's content, if it is there. */
    fun detach(activity: Activity?) {
        val view = mFloatingView ?: return
        if (view.isAttachToSysWindow || activity == null) return
        if (container != null && container === activity.window.decorView) {
            (view.parent as? ViewGroup)?.removeView(view)
            container = null
        }
    }

    fun moveFloatingViewToEdge() {
        mFloatingView?.moveToEdge()
    }

    fun moveFloatingViewToOrigin() {
        mFloatingView?.moveToOrigin()
    }

    fun moveFloatingViewToPosition(x: Float, y: Float) {
        mFloatingView?.moveTo(x, y)
    }

    override fun updateFloatingLayout(view: FloatingBaseView, x: Float, y: Float) {
        if (view.isAttachToSysWindow) {
            val params = view.layoutParams as? WindowManager.LayoutParams ?: return
            params.x = x.toInt()
            params.y = y.toInt()
            if (ViewCompat.isAttachedToWindow(view)) mWindowManager?.updateViewLayout(view, params)
        } else {
            view.x = x
            view.y = y
        }
    }

    private fun windowLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        params.gravity = Gravity.TOP or Gravity.START
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.format = PixelFormat.TRANSLUCENT
        return params
    }
}
