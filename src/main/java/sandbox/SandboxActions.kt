/*
 * Carries out sandbox commands on the hosting SandboxWebViewActivity and the virtual app runtime.
 * Each action first checks whether the context is that activity, which supplies the running game's
 * package name. Adding a shortcut and redirecting do nothing unless it is, while exiting still
 * stops every virtual app.
 */
package sandbox

import android.content.Context
import android.text.TextUtils
import com.elrozo.virtual.client.core.VirtualCore
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.Sdks
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.activity.SandboxWebViewActivity
import com.netease.gl.sandbox.ipc.SandboxIpcBinder
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.serviceconfig.game.GameInfoEntity

object SandboxActions {

    /**
     * 为当前游戏添加快捷方式
     */
    fun addShortcut(context: Context?, gameInfo: GameInfoEntity?): Boolean {
        // Returns true whenever the context is the sandbox activity, even if no package name was
        // available and no shortcut was requested.
        if (context is SandboxWebViewActivity) {
            val packageName = context.getPkgName()
            Logger.info("ServiceSandboxImpl", "addShortcut packageName $packageName")
            if (packageName != null) {
                SandboxIpcBinder.getInstance().handleAddShortCut(packageName)
            }
            return true
        }
        return false
    }

    /**
     * 强制退出沙箱
     */
    fun exitSandbox(context: Context?) {
        if (context is SandboxWebViewActivity) {
            context.finish()
        }
        // Runs whether or not the context was the sandbox activity.
        VirtualCore.get().killAllApps()
    }

    /**
     * 退出当前游戏并跳转到指定地址
     */
    fun exitToRedirect(context: Context?, redirectUrl: String?) {
        if (context is SandboxWebViewActivity) {
            val activity = context
            val packageName = activity.getPkgName()
            if (packageName != null) {
                Logger.info("ServiceSandboxImpl", "getCurrentActivity packageName $packageName")
                VirtualCore.get().killApp(packageName, VirtualCoreManager.userId)
                try {
                    var ctx = context as Context
                    // When a welcome activity exists, the URL is opened from it instead of from
                    // the sandbox activity, which is finished afterwards.
                    BaseActivityManager.getInstance().welcomeActivity?.let { ctx = it }
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        Sdks.getServiceH5Sdk().h5Navigator.open(ctx, redirectUrl!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.finish()
            }
        }
    }
}
