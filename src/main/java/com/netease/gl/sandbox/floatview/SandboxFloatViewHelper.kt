/*
 * Builds the overlays and dialogs shown inside the sandbox and decides whether each should appear,
 * using remote config, shared preferences and IPC queries. Each guide factory flips a volatile
 * flag on its first call, so each guide is considered at most once for the lifetime of this
 * object, whatever the outcome. Created views are attached to the host activity before they are
 * returned, and FloatViewManager keeps the references. The dialog methods take the current sandbox
 * context and top activity from VirtualCoreManager and log an exposure event only when
 * FloatViewManager already has an app key.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.SandboxPermissionUtils
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicelog.interfaces.ServiceLogger

object SandboxFloatViewHelper {

    private const val TAG = "SandboxFloatViewHelper"

    /**
     * Set before any other check, so a later call returns null even if the first call found the
     * shortcut already present.
     */
    @Volatile
    private var showAddShortCut = false

    @Volatile
    private var showUninstallGuild = false

    fun createFloatingBall(hostContext: Context?, hostAct: Activity?): FloatingBall? {
        if (hostContext == null || hostAct == null) {
            return null
        }
        val vaInfo = SandboxBinderClient.getVaGameInfo(hostAct.packageName)
        // A missing config or link becomes an empty string, and an empty link means no ball is
        // made.
        val sandboxLink :String = vaInfo?.sandBoxConfig?.link?:""
        if (TextUtils.isEmpty(sandboxLink)) {
            return null
        }
        val ball = FloatingBall(hostContext, hostAct)
        // The ball is attached here, so callers receive a view that is already on screen.
        ball.attach(hostAct)
        return ball
    }

    /**
     * 创建快捷方式 弥漫层
     */
    fun createAddShortcutView(hostContext: Context?, hostAct: Activity?, appKey: String?): FloatView? {
        if (hostContext == null || hostAct == null) {
            return null
        }
        if (showAddShortCut) {
            return null
        } else {
            showAddShortCut = true
        }
        val packageName = hostAct.packageName
        val shortcutExist = SandboxBinderClient.isShortcutExit(packageName)
        val sharePrefs = GlSharePreferencesUtil.getBoolean(hostContext, "key_sandbox_not_notify_add_shortcut", false)
        // The guide is skipped when the shortcut already exists or the stored boolean preference
        // is true.
        if (shortcutExist || sharePrefs) {
            return null
        }
        val floatView = SandboxAddShortcutGuideFloatView(hostContext)
        // The app key is set before attach runs.
        floatView.setAppKey(appKey).attach(hostAct)
        return floatView
    }

    /**
     * 创建卸载引导 弥漫层
     */
    fun createUninstallGuideView(hostContext: Context?, hostAct: Activity?, appKey: String?): FloatView? {
        if (hostContext == null || hostAct == null) {
            return null
        }
        if (showUninstallGuild) {
            return null
        } else {
            showUninstallGuild = true
        }
        // The checks run in this order: config switch, an installed channel package, shortcut
        // launch, the post-uninstall reset window, then the show cooldown; any failing check
        // returns null.
        val vaGameInfo = SandboxBinderClient.getVaGameInfo(hostAct.packageName)
        val squareId = vaGameInfo?.squareId
        val sandboxConfig = vaGameInfo?.sandBoxConfig

        if (sandboxConfig == null || !sandboxConfig.isOpenUninstallRemind) {
            Logger.info(TAG, "卸载引导未开启")
            return null
        }
        val pkgList = sandboxConfig.uninstallRemindChannelList
        var installPkgName:String? = null
        // With no channel list configured the check is skipped and installPkgName stays null; with
        // a list, at least one entry must be installed.
        if (pkgList != null && pkgList.isNotEmpty()) {
            // 取第一个已安装的渠道包
            installPkgName = pkgList.firstOrNull { SandboxBinderClient.isAppInstalled(it) }
            Logger.info(TAG, "命中已安装包 : $installPkgName")
            if (installPkgName == null) {
                return null
            }
        }
        //1.是否从快捷方式启动，如果是，则进行下一步，否则不展示
        val fromShortCut = SandboxBinderClient.isFromShortcut(hostAct.packageName)
        Logger.info(TAG, "桌面快捷方式启动 : $fromShortCut")
        if (!fromShortCut) {
            return null
        }
        //2.sharePrefs 设置卸载成功时间是否可重置，是，清空计时，否，不展示；未设置/0，往下走
        val uninstallSuccessKey = String.format("key_sandbox_uninstall_success_time_%s", squareId ?: "")
        val uninstallShowKey = String.format("key_sandbox_uninstall_guild_show_time_%s", squareId ?: "")
        val uninstallSuccessTime = GlSharePreferencesUtil.getLong(hostContext, uninstallSuccessKey, 0L)
        if (uninstallSuccessTime != 0L) {
            // 有卸载成功时间
            // 2.1 未配置重置间隔或未到重置时间，不展示引导
            if (sandboxConfig.uninstallRemindResetInterval <= 0 || (System.currentTimeMillis() - uninstallSuccessTime) < sandboxConfig.uninstallRemindResetInterval * 24L * 60 * 60 * 1000) {
                Logger.info(TAG, "已卸载，未到重置时间")
                return null
            } else {
                Logger.info(TAG, "已卸载，重置为可以再次展示")
                GlSharePreferencesUtil.putLong(hostContext, uninstallShowKey, 0L)
                GlSharePreferencesUtil.putLong(hostContext, uninstallSuccessKey, 0L)
            }
        }
        //3.计算卸载引导间隔，引导展示冷却中，不展示引导卸载
        if (sandboxConfig.uninstallRemindInterval <= 0) {
            Logger.info(TAG, "冷却配置异常")
            return null
        }
        var inCooling = false
        val lastUninstallGuideShowTime = GlSharePreferencesUtil.getLong(hostContext, uninstallShowKey, 0L)
        if (lastUninstallGuideShowTime != 0L) {
            // Example: with a 2-day cooldown, a guide last shown 1 day ago is still cooling and is
            // skipped, while one shown 3 days ago passes.
            if ((System.currentTimeMillis() - lastUninstallGuideShowTime) < sandboxConfig.uninstallRemindInterval * 24L * 60 * 60 * 1000) {
                inCooling = true
            }
        }
        Logger.info(TAG, "不在冷却 : ${!inCooling}")
        if (inCooling) {
            // 冷却中，不展示
            return null
        }
        // 加一次 弹窗时间
        GlSharePreferencesUtil.putLong(hostContext, uninstallShowKey, System.currentTimeMillis())
        //创建视图
        val floatView = SandboxUninstallGuideFloatView(hostContext)
        // The package must be set before attach, which returns without adding the view when it is
        // null.
        floatView.setUninstallPackage(installPkgName)
        floatView.setAppKey(appKey)
        floatView.attach(hostAct)
        return floatView
    }

    /**
     * 添加快捷方式失败弹窗
     */
    fun showAddShortcutFailDialog() {
        // Both come from VirtualCoreManager; without either, no dialog is shown and no event is
        // logged.
        val sandboxContext = VirtualCoreManager.currentContext
        val topActivity = VirtualCoreManager.topActivity
        if (sandboxContext == null || topActivity == null) {
            return
        }
        val onRightListener: (View?) -> Unit = { view ->
            requestSandboxPermission(sandboxContext, topActivity, view)
        }
        SandboxCommonView(sandboxContext)
                .setTitle("已尝试添加到桌面")
                .setContent("若添加失败，请前往系统设置，为大神打开“创建桌面快捷方式”的权限")
                .setLeftAction("知道了", null, true)
                .setRightAction("去设置", onRightListener, true)
                .show(topActivity)
        // 曝光埋点
        val appKey = FloatViewManager.getAppKey()
        // getAppKey stays null until FloatViewManager has loaded the game info, and in that case
        // the exposure event is skipped.
        if (appKey != null) {
            val builder = ServiceLogger.LogEventBuilder()
            builder.put("game", appKey)
            SandboxBinderClient.trackEvent("exposure_add_home_screen_fail_sandbox", builder.build())
        }
    }

    /**
     * 权限引导跳转
     */
    private fun requestSandboxPermission(context: Context, activity: Activity, view: View?) {
        // The clicked view is not used; only the context and activity reach the settings helper.
        SandboxPermissionUtils.openAppPermissionSettings(context, activity)
    }

    /**
     * 微信登录弹窗
     */
    fun showWechatNotSupportedDialog() {
        val sandboxContext = VirtualCoreManager.currentContext
        val topActivity = VirtualCoreManager.topActivity
        if (sandboxContext == null || topActivity == null) {
            return
        }
        val onRightListener: (View?) -> Unit = { view ->
            installGame(topActivity, view)
        }
        SandboxCommonView(sandboxContext)
                .setTitle("暂不支持微信登录")
                .setContent("免安装暂不支持微信登录，是否安装游戏？")
                .setLeftAction("取消", null, true)
                .setRightAction("立即安装", onRightListener, true)
                .show(topActivity)
        // 曝光埋点
        val appKey = FloatViewManager.getAppKey()
        if (appKey != null) {
            val builder = ServiceLogger.LogEventBuilder()
            builder.put("game", appKey)
            SandboxBinderClient.trackEvent("exposure_other_platforms_login_sandbox", builder.build())
        }
    }

    /**
     * 安装应用
     */
    private fun installGame(activity: Activity, view: View?) {
        var appKey = FloatViewManager.getAppKey()
        if (appKey != null) {
            // The message is sent only when an app key is known, yet it carries just the
            // activity's package name.
            SandboxBinderClient.sendMsgToMain(4, activity.packageName)
        }
    }
}
