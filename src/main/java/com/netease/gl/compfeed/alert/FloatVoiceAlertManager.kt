/*
 * Keeps one window-level overlay container, added to the WindowManager the first time an alert is
 * shown, that holds voice alert views above the app. addAlertView checks the current activity,
 * lazily runs init, then hands the alert to the container. onPause and onResume hide and show the
 * whole overlay. The clear, remove-by-id and relayout calls act on that same shared container.
 */
package com.netease.gl.compfeed.alert

import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.netease.gl.glbase.grey.GreyModelProxy
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

object FloatVoiceAlertManager {
    /**
     * Guards init so the container is added to the window only once per process.
     */
    private var setup = false

    private val windowManager: WindowManager? by lazy {
        ContextProvider.getGlobalApplication().getSystemService(Util.d("")) as? WindowManager
    }

    private val voiceContainer by lazy {
        VoiceAlertContainer(ContextProvider.getGlobalContext())
    }

    private fun createLayoutParam(): WindowManager.LayoutParams {
        var params = WindowManager.LayoutParams()
        // Below Android O the overlay uses the system alert type; from O onward it must use the
        // application overlay type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        }
        //设置flag
        var flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        //如果设置了WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE，弹出的View收不到Back键的事件
        params.flags = flags
        // 不设置这个弹出框的透明遮罩显示为黑色
        params.format = PixelFormat.TRANSLUCENT
        // Pins the overlay to the top-left, spanning the full width and only as tall as its
        // content.
        params.gravity = Gravity.START or Gravity.TOP
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        return params
    }

    @JvmStatic
    fun addAlertView(alert: AbsAlertView) {
        val activity = BaseActivityManager.getInstance().currentActivity
        // With no current activity the alert is always queued; otherwise the alert itself decides
        // from that activity.
        if (activity == null || alert.shouldShow(activity)){
            init()
            voiceContainer.addAlertView(alert)
        }
    }

    @JvmStatic
    fun init() {
        if (setup) return
        try {
            val params = createLayoutParam()
            windowManager?.addView(voiceContainer, params)
            GreyModelProxy.makeGrey(voiceContainer)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setup = true
    }

    @JvmStatic
    fun onPause() {
        voiceContainer.visibility = View.GONE
    }

    @JvmStatic
    fun onResume() {
        voiceContainer.visibility = View.VISIBLE
    }

    /**
     * Hides the container first, then clears its children on a later UI pass and shows it again,
     * so the emptying never appears on screen.
     */
    fun clearAlertView() {
        try{
            voiceContainer.visibility = View.GONE
            voiceContainer.post {
                voiceContainer.removeAllViews()
                voiceContainer.visibility = View.VISIBLE
            }
        } catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Removes only the child views that the container matches to this alert id.
     */
    fun removeAlertViewsForId(alertId: String) {
        voiceContainer.removeAlertViewsForId(alertId)
    }

    fun requestLayout() {
        voiceContainer.requestLayout()
    }
}
