/*
 * Launches a sandboxed game's mini client by sending it a VIEW intent. launchU5Mini first asks
 * shouldHandleScheme, which fetches the game's info over the sandbox binder and caches it. The
 * launch goes ahead only when the calling activity is the configured main activity and the
 * installed version is reported as supported. The launch builds the configured scheme with a
 * ds_src parameter taken from the utm source. The intent is then started inside the virtual
 * environment under the sandbox user id.
 */
package com.netease.gl.sandbox.helper

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.util.Pair
import com.elrozo.virtual.client.ipc.VActivityManager
import com.elrozo.virtual.client.ipc.VPackageManager
import com.netease.gl.glbase.http.HttpUtils
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.bean.VaGameInfo
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.service.base.componnet.Sdks

object U5SandboxCustomize {

    private const val TAG = "U5SandboxCustomize"

    /**
     * Filled on first use and never reset here, so later calls reuse the info first fetched,
     * whatever package the activity belongs to.
     */
    private var vaGameInfo: VaGameInfo? = null

    /**
     * Looks the package up through the virtual package manager, with the last argument fixed at 0.
     */
    private fun queryPackageInfo(packageName: String?, flags: Int): PackageInfo? {
        return VPackageManager.get().getPackageInfo(packageName, flags, 0)
    }

    private fun shouldHandleScheme(activity: Activity?): Boolean {
        activity?.let {
            val packageName = activity.packageName ?: return false
            if (vaGameInfo == null) {
                vaGameInfo = SandboxBinderClient.getVaGameInfo(packageName)
            }
            // If the info could not be fetched, the safe call yields null, the comparison is false
            // and no launch happens.
            val isMainActivity = vaGameInfo?.mainActivity == activity.javaClass.name
            if (isMainActivity != true) {
                return false
            }
            val packageInfo = queryPackageInfo(packageName, 0)
            val versionName = packageInfo?.versionName
            // The version check compares the configured minimum mini-client version with the
            // installed versionName; either may be null, and the helper's verdict is returned
            // unchanged.
            val supportMini = Sdks.serviceGameCenterSdk.getVersionHelper().isVersionSupported(
                    vaGameInfo?.u5MiniClientVersion,
                    versionName,
                    true)
            Logger.log(TAG, "shouldHandleScheme : sandboxVersion : $versionName " +
                    " supportMini : $supportMini" +
                    " ,isMainActivity: $isMainActivity")
            return supportMini
        }
        return false
    }

    fun launchU5Mini(activity: Activity?) {
        // Any exception from the binder calls, parsing or launching is printed and swallowed, so
        // callers never see a failure.
        try {
            if (!shouldHandleScheme(activity)) {
                return
            }
            if (vaGameInfo == null) {
                vaGameInfo = SandboxBinderClient.getVaGameInfo(activity?.packageName)
            }
            // Without a configured scheme there is nothing to open, so the method returns quietly.
            val scheme = vaGameInfo?.u5MIniClientScheme ?: return
            val source = SandboxBinderClient.getUtmSource()
            // The current utm source is attached as the ds_src query parameter, so the game can
            // tell where the launch came from.
            val finalScheme = HttpUtils.appendParam(scheme, Pair("ds_src", source))
            Logger.log(TAG, "scheme : $finalScheme")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(finalScheme)
            // Restricting the intent to the activity's own package keeps the VIEW action from
            // resolving to any other app.
            intent.setPackage(activity?.packageName)
            // The launch result is only logged and is not checked.
            VActivityManager.get().launchApp(
                    VirtualCoreManager.userId,
                    activity?.packageName, intent).let {
                Logger.log(TAG, "传参Result: $it")
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
    }
}
