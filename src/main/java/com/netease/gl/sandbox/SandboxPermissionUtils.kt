/*
 * Opens a permission screen for the host package and, after the user goes to settings from a
 * dialog, checks every 2 s for up to 60 s whether the shortcut permission query returns 0. The
 * path is showPermissionDialog, then onGoSettingsClicked, which opens settings and starts the
 * shared timer. Each timer tick launches checkAndTryAddShortcut on the main scope. That function
 * runs the binder query on IO. When the check passes, it sends a message to the main process and
 * cancels the timer.
 */
package com.netease.gl.sandbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import com.netease.gl.sandbox.floatview.SandboxPermissionCommonView
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.glbase.util.RomUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SandboxPermissionUtils {

    /**
     * 倒计时60s，间隔2s，轮询访问权限效果
     */
    const val CHECK_DURING_MILLSECOND = 60 * 1000L
    const val CHECK_INTERVAL_MILLSECOND = 2 * 1000L

    /**
     * Set while one check is running, so a tick that arrives before the previous binder query
     * returns exits at once; it is only read and written on the main dispatcher.
     */
    private var isCheckingPermission = false

    /**
     * Built on first use; one instance is shared by every dialog and is also referenced from its
     * own onFinish.
     */
    private val countDownTimer by lazy {
        createCountDownTimer()
    }


    /**
     * 打开应用权限管理页面
     *
     * @param hostContext 宿主侧上下文
     * @param vaContext VA侧上下文
     */
    @JvmStatic
    fun openAppPermissionSettings(hostContext: Context?, vaContext: Context?) {
        try {
            // When RomUtil.isMiui() is true, a dedicated editor is tried; otherwise the standard
            // app-details screen for the host package opens through the VA-side context; any
            // Throwable from either path is only printed.
            if (RomUtil.isMiui()) {
                openMiuiPermissionEditor(hostContext, vaContext)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:${hostContext?.packageName}")
                }
                vaContext?.startActivity(intent)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Tries two editor activities in turn and falls back to app details; it returns silently when
     * either context is null.
     */
    private fun openMiuiPermissionEditor(hostContext: Context?, vaContext: Context?) {
        if (hostContext == null || vaContext == null) return
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                putExtra("extra_pkgname", hostContext.packageName)
            }
            vaContext.startActivity(intent)
        } catch (e: Exception) {
            try {
                val intent = Intent("miui.intent.action.APP_PERM_EDITOR").apply {
                    setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    putExtra("extra_pkgname", hostContext.packageName)
                }
                vaContext.startActivity(intent)
            } catch (e: Exception) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", hostContext.packageName, null)
                }
                // This last fallback has no catch of its own, so its exception reaches the catch
                // in openAppPermissionSettings.
                vaContext.startActivity(intent)
            }
        }
    }


    @JvmStatic
    fun showPermissionDialog(hostContext: Context?, vaContext: Activity?, explanation: String) {
        if (hostContext == null || vaContext == null) return
        // The left button only dismisses the dialog; the right button opens settings and starts
        // polling.
        SandboxPermissionCommonView(hostContext)
            .setContent(explanation)
            .setLeftAction("取消", null, true)
            .setRightAction("去设置", { onGoSettingsClicked(hostContext, vaContext, it) })
            .show(vaContext)
    }

    private fun onGoSettingsClicked(context: Context?, activity: Activity, view: View) {
        SandboxPermissionUtils.openAppPermissionSettings(context, activity)
        // The timer starts right after settings are launched, so a grant is seen within one 2 s
        // interval.
        countDownTimer.start()
    }

    private suspend fun checkAndTryAddShortcut() {
        if (isCheckingPermission) return
        isCheckingPermission = true

        val shortcutPermission = withContext(Dispatchers.IO) {
            SandboxBinderClient.getShortcutPermission()
        }
        // Both conditions must hold; a query result of 0 while isForeground is false waits for a
        // later tick.
        val shouldAddShortcut = (VirtualCoreManager.isForeground) && (shortcutPermission == 0)

        if (shouldAddShortcut) {
            val topActivity = VirtualCoreManager.topActivity
            SandboxBinderClient.sendMsgToMain(3, topActivity?.packageName)
            // Stops the remaining ticks, so a successful check sends the message only once per
            // timer run.
            countDownTimer.cancel()
        }
        isCheckingPermission = false
    }

    private fun createCountDownTimer(): CountDownTimer = object : CountDownTimer(
        CHECK_DURING_MILLSECOND,
        CHECK_INTERVAL_MILLSECOND
    ) {

        // With 60000 ms and 2000 ms intervals this fires about 30 times, and each tick launches
        // its own coroutine.
        override fun onTick(millisUntilFinished: Long) {
            MainScope().launch {
                checkAndTryAddShortcut()
            }
        }

        override fun onFinish() {
            countDownTimer.cancel()
        }
    }
}
