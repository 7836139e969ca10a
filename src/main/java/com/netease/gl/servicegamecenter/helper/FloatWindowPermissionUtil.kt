/*
 * Opens a system settings screen for the float window permission and reports the result to callers
 * later. requestPermission queues the callback, subscribes this object to the event bus if it
 * isn't subscribed yet, and then sends the user to a screen chosen by device model and Android
 * version. When the app returns to the foreground, onEvent checks the permission through the nertc
 * router, hands the result to every queued callback, clears the queue and unsubscribes. The
 * volatile flag and the copy-on-write list hold the state shared between request calls and the
 * main-thread event.
 */
package com.netease.gl.servicegamecenter.helper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.servicegamecenter.Sdks
import com.netease.xcrash.Util

import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object FloatWindowPermissionUtil {

    /**
     * True while subscribed to the event bus; onEvent resets it when it unsubscribes, so the next
     * request with a callback subscribes again.
     */
    @Volatile
    private var registerOnForegroundEvent = false

    // Callbacks notified with the permission state once the app returns to the foreground
    private val callbackList = CopyOnWriteArrayList<(granted: Boolean) -> Boolean>()

    private fun checkRegisterOnForegroundEvent() {
        if (!registerOnForegroundEvent) {
            EventbusUtil.register(this)
            registerOnForegroundEvent = true
        }
    }

    private fun innerRequest(activity: Activity) {
        // One device model gets its own settings path, and all other devices branch on the SDK
        // level.
        val isMatchedModel = TextUtils.equals(Util.d(""), Build.MODEL)
        val uriPrefix = Util.d("")
        if (isMatchedModel) {
            try {
                val intent = Intent()
                intent.action = Util.d("")
                // The URI is the shared prefix followed by this app's package name, so the
                // settings screen opens for this app.
                intent.data = Uri.parse(uriPrefix + activity.packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val versionCode = Build.VERSION.SDK_INT
            // This object never handles the activity result for request code 0x67; it learns the
            // outcome from the foreground event instead.
            if (versionCode >= 26) {
                val action = Util.d("")
                val intent = Intent(action)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivityForResult(intent, 0x67)
            } else
                if (versionCode >= 23) {
                    val action = Util.d("")
                    val intent = Intent(action)
                    intent.data = Uri.parse(uriPrefix + activity.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivityForResult(intent, 0x67)
                } else
                    if (versionCode >= Build.VERSION_CODES.KITKAT) {
                        try {
                            val action = Util.d("")
                            val intent = Intent(action, Uri.parse(uriPrefix + activity.packageName))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        } catch (ignore: Exception) {
                        }
                    }
        }
    }

    private fun handleOverlaysPermission() {
        // The permission is read once, and every callback gets that same value; the Boolean each
        // callback returns is ignored.
        val isGranted = checkPermission()
        callbackList.forEach {
            it.invoke(isGranted)
        }
        // The list is cleared after the loop, so each callback runs at most once.
        callbackList.clear()
    }

    fun checkPermission(): Boolean {
        return Sdks.serviceNertcSdk.nertcRouter().checkFloatWindowPermission()
    }

    /**
     * @param activity 申请权限的Activity
     * @param callback 回调 true代表授权成功，false授权失败
     */
    fun requestPermission(activity: Activity?, callback: ((granted: Boolean) -> Boolean)? = null) {
        // A null activity returns before anything is queued, so that callback is never invoked.
        if (activity == null) {
            return
        }
        // Without a callback the settings screen still opens, but no foreground subscription is
        // made for it.
        if (callback != null) {
            callbackList.add(callback)
            checkRegisterOnForegroundEvent()
        }
        innerRequest(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        // Foreground events with no waiting callbacks are ignored, and the subscription stays in
        // place until a batch is handled.
        if (callbackList.isNotEmpty()) {
            handleOverlaysPermission()
            registerOnForegroundEvent = false
            EventbusUtil.unregister(this)
        }
    }
}
