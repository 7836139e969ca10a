/*
 * Starts a system uninstall for one package and reports the outcome through one stored callback.
 * unInstall records the package and callback, registers for EventBus foreground events and for
 * package broadcasts via ApkInstallListenerUtil, and then starts an activity intent that names the
 * package. Completion is detected in two ways: a matching broadcast in onReceive, or, on a return
 * to the foreground, the package no longer being installed. Both paths end in onUninstall. The
 * object is a singleton, so a new request replaces the pending package and callback.
 */
package com.netease.gl.servicegamecenter.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object UnInstallHelper : IUnInstallHelper, ApkInstallListenerUtil.ApkInstallListener {

    private const val TAG = ""

    /**
     * Package of the pending request. A non-null value means a request is in flight. onUninstall
     * clears it, so the success path runs only once per request.
     */
    private var uninstallPackageName: String? = null
    private var callback:UnInstallCallback?=null

    @SuppressLint("StaticFieldLeak")
    private var apkInstallListenerUtil: ApkInstallListenerUtil? = null

    /**
     * Records whether the package was installed when the request began. It gates the foreground
     * check, so a package that was never installed is not reported as uninstalled.
     */
    private var installedBefore = false

    @SuppressLint("CheckResult")
    private fun onUninstall() {
        if (uninstallPackageName != null) {
            LogUtil.d(Util.d(""), Util.d("") + uninstallPackageName)
            // The callback is dropped after one success report, so later events cannot repeat it.
            callback?.run {
                onUnInstall(UnInstallCallback.CODE_SUCCESS)
                callback = null
            }
            // Stops listening for package broadcasts for this request.
            apkInstallListenerUtil?.unregister()
            uninstallPackageName = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onEvent(event: OnForegroundEvent) {
        // Runs on the main thread each time the app returns to the foreground. If the package was
        // present at the start and is now gone, the uninstall is treated as done.
        if (installedBefore && !InstallUtil.isAppInstalled(AppProfile.getContext(), uninstallPackageName)) {
            LogUtil.d(Util.d(""), Util.d(""))
            onUninstall()
        }
    }

    override fun onReceive(actionType: String?, packageName: String?) {
        // Only one action type counts, and only for the pending package name.
        if (Util.d("") == actionType) {
            if (TextUtils.equals(packageName, uninstallPackageName)) {
                LogUtil.d(Util.d(""), Util.d(""))
                onUninstall()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun unInstall(context: Context, packageName: String?, callback: UnInstallCallback?) {
        // A null package name does nothing and never calls back.
        if(packageName != null) {
            EventbusUtil.register(this)
            this.uninstallPackageName = packageName
            this.callback = callback
            // The application context is stored, so the long-lived listener does not hold the
            // caller's context.
            apkInstallListenerUtil = ApkInstallListenerUtil(context.applicationContext)
            apkInstallListenerUtil?.register()
            apkInstallListenerUtil?.setListener(this)

            // Checked after the listeners are registered. A package that is not installed gets
            // CODE_NOT_INSTALL at once, and no intent is started.
            installedBefore = InstallUtil.isAppInstalled(context, packageName)
            if(!installedBefore){
                callback?.onUnInstall(UnInstallCallback.CODE_NOT_INSTALL)
                return
            }

            try {
                val intent = Intent(Util.d(""))
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if(context !is Activity){
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The intent data is a URI built from a fixed prefix plus the package name.
                intent.data = Uri.parse(Util.d("") + packageName)
                context.startActivity(intent)

            } catch (e: Exception) {
                // If starting the activity throws, CODE_ERROR goes to the passed callback. The
                // pending package and stored callback stay set.
                e.printStackTrace()
                callback?.onUnInstall(UnInstallCallback.CODE_ERROR)
            }

        }
    }
}
