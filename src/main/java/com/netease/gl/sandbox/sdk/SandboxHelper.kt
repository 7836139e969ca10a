/*
 * Carries sandbox SDK requests for shortcuts and app termination to the IPC binder and the virtual
 * app engine. addShortcut and killApp act only when the caller is a SandboxWebViewActivity, and
 * they read its package name to know which virtual app to target. killAllApp stops every virtual
 * app whatever context it gets. Each method first yields to a Robust patch when one handles the
 * call.
 */
package com.netease.gl.sandbox.sdk

import android.content.Context
import android.text.TextUtils
import com.elrozo.virtual.client.core.VirtualCore
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.sandbox.Sdks
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.activity.SandboxWebViewActivity
import com.netease.gl.sandbox.ipc.SandboxIpcBinder
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

internal object SandboxHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun addShortcut(context: Context?, gameInfo: GameInfoEntity?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, gameInfo), this, changeQuickRedirect, false, 82865, arrayOf<Class<*>>(Context::class.java, GameInfoEntity::class.java),Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (context is SandboxWebViewActivity) {
            val pkgName = context.getPkgName()
            LogUtil.d(Util.d(""), Util.d("") + pkgName)
            if (pkgName != null) {
                SandboxIpcBinder.getInstance().handleAddShortCut(pkgName)
            }
            // Returns true for any SandboxWebViewActivity, even when pkgName is null and no
            // shortcut request is sent; every other context, including null, gets false.
            return true
        }
        return false
    }

    fun killApp(context: Context?, redirectUrl: String?) {
        if (PatchProxy.proxy(arrayOf(context, redirectUrl), this, changeQuickRedirect, false, 82866, arrayOf<Class<*>>(Context::class.java, String::class.java),Void.TYPE).isSupported) {
            return
        }
        if (context is SandboxWebViewActivity) {
            val pkgName = context.getPkgName()
            if (pkgName != null) {
                LogUtil.d(Util.d(""), Util.d("") + pkgName)
                // Kills the package only for the sandbox user id held by VirtualCoreManager.
                VirtualCore.get().killApp(pkgName, VirtualCoreManager.userId)
                try {
                    var newContext: Context = context
                    // The welcome activity is preferred as the launch context because the current
                    // activity is finished just below; if there is none, the current activity is
                    // used.
                    if (BaseActivityManager.getInstance()
                            .welcomeActivity != null
                    ) newContext =
                        BaseActivityManager.getInstance().welcomeActivity!!
                    // A null or empty redirectUrl skips the launch but still kills the app and
                    // finishes the activity.
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        Sdks.getServiceH5Sdk().webLaunchUtil().launch(newContext, redirectUrl)
                    }
                } catch (e: java.lang.Exception) {
                    // A failed launch is only logged, so the activity is still finished.
                    e.printStackTrace()
                }
                // Reached only with a non-null pkgName; with a null one, nothing is killed and the
                // activity stays open.
                context.finish()
            }
        }
    }

    fun killAllApp(context: Context?) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 82867, arrayOf<Class<*>>(Context::class.java),Void.TYPE).isSupported) {
            return
        }
        if (context is SandboxWebViewActivity) {
            context.finish()
        }
        // Runs for any context, including null or a non-sandbox one, after the sandbox activity,
        // if any, is finished.
        VirtualCore.get().killAllApps()
    }
}
