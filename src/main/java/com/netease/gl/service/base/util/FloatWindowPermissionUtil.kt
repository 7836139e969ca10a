/*
 * Opens the system screen where the user grants the draw-over-other-apps permission, and reports
 * the outcome once the app returns to the foreground. requestPermission queues the optional
 * callback, subscribes this object to the event bus and then launches the settings screen. When an
 * OnForegroundEvent arrives on the main thread with callbacks pending, the object unsubscribes,
 * checks the permission once and hands that same result to every queued callback. The activity
 * result is not read here, so the foreground event is the only way callers learn the outcome.
 */
package com.netease.gl.service.base.util


import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.event.app.OnForegroundEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object FloatWindowPermissionUtil {

    private const val TAG = "FloatWindowPermissionUtil"
    /**
     * Tracks whether this object is currently subscribed, so that repeated requests register it
     * only once; onEvent clears the flag when it unsubscribes.
     */
    @Volatile
    private var registerOnForegroundEvent = false

    /**
     * A copy-on-write list, so callbacks can be added from another thread while delivery works on
     * a snapshot.
     */
    private val callbackList = CopyOnWriteArrayList<(Boolean) -> Unit>()


    fun requestPermission(activity: Activity?, callback: ((Boolean) -> Unit)? = null) {
        if (activity == null) {
            return
        }
        // Without a callback nothing is queued or subscribed, and the caller gets no notification
        // of the result.
        if (callback != null) {
            callbackList.add(callback)
            checkRegisterOnForegroundEvent()
        }
        innerRequest(activity)
    }

    fun checkPermission(): Boolean {
        return FloatWindowPermissionChecker.checkFloatWindowPermission()
    }

    private fun checkRegisterOnForegroundEvent() {
        if (registerOnForegroundEvent) {
            return
        }
        EventBusHelper.register(this)
        registerOnForegroundEvent = true
    }

    private fun innerRequest(activity: Activity) {
        val model = Build.MODEL
        // These two device models are sent to the app's details settings page instead of the
        // overlay screen; a failure there is only printed, with no fallback.
        if (TextUtils.equals("vivo X9", model) || TextUtils.equals("vivo X9i", model)) {
            try {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.parse("package:${activity.packageName}")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${activity.packageName}")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // If the package-specific overlay screen cannot be opened, both catch branches retry
            // with the generic overlay screen.
            activity.startActivityForResult(intent, 103)
        } catch (e: ActivityNotFoundException) {
            // 定向权限页不可用，回退到系统通用浮窗权限设置页
            Logger.warn(TAG, "innerRequest: 定向悬浮窗权限页不可用，回退通用页: ${e.message}")
            launchOverlaySettingsFallback(activity)
        } catch (e: SecurityException) {
            // 定向权限页被拦截，回退到系统通用浮窗权限设置页
            Logger.warn(TAG, "innerRequest: 定向悬浮窗权限页被拦截，回退通用页: ${e.message}")
            launchOverlaySettingsFallback(activity)
        }
    }

    /**
     * 启动系统通用浮窗权限设置页作为降级方案
     */
    private fun launchOverlaySettingsFallback(activity: Activity) {
        // Uses the same action without a package URI, so the user picks the app from the system
        // list.
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivityForResult(intent, 103)
        } catch (e: ActivityNotFoundException) {
            Logger.error(TAG, "launchOverlaySettingsFallback: 无法打开悬浮窗权限设置页", e)
        } catch (e: SecurityException) {
            Logger.error(TAG, "launchOverlaySettingsFallback: 打开悬浮窗权限设置页权限异常", e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(onForegroundEvent: OnForegroundEvent) {
        // With nothing queued, the event is ignored and the subscription stays in place.
        if (callbackList.isEmpty()) {
            return
        }
        registerOnForegroundEvent = false
        EventBusHelper.unregister(this)
        handleOverlaysPermission()
    }

    private fun handleOverlaysPermission() {
        // Takes a snapshot and then clears the list. Callbacks added during delivery re-register
        // the subscription and wait for the next foreground event, rather than running in this
        // round.
        val perCallbackList = callbackList.toList()
        callbackList.clear()

        val isOpen = checkPermission()
        for (c in perCallbackList) {
            try {
                // Each callback is wrapped, so one that throws a RuntimeException does not stop
                // the rest.
                c.invoke(isOpen)
            } catch (e: RuntimeException) {
                Logger.error(TAG, "handleOverlaysPermission: 权限回调执行失败", e)
            }
        }
    }
}
