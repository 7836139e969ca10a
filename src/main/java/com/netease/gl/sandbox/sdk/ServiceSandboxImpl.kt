package com.netease.gl.sandbox.sdk

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import appinfo.AppInfoItem
import io.reactivex.Observable
import com.elrozo.virtual.client.core.VirtualCore
import com.elrozo.virtual.os.VEnvironment
import com.netease.gl.sandbox.helper.U5SandboxSourceStore
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.service.sandbox.helper.SandboxHelperService
import com.plugin.component.anno.AutoInjectImpl
import launch.LaunchCallback
import sandboxenv.SandboxEnvironment
import sandboxsdk.SandboxTalmeLin
import com.netease.gl.service.sandbox.SandboxTalmeLinRouter
import java.io.File

/**
 * Sandbox SDK 实现
 *
 * 实现 SandboxTalmeLin 接口，提供沙箱功能的统一入口。
 * 通过 @AutoInjectImpl 注解实现自动服务注入。
 */
@AutoInjectImpl(sdk = SandboxTalmeLin::class)
class ServiceSandboxImpl : SandboxTalmeLin {

    companion object {
        const val TAG = "ServiceSandboxImpl"
        /**
         * Set only by bindRouter. Reading it before the first bind throws
         * UninitializedPropertyAccessException. It lives in the companion, so every instance
         * shares one router.
         */
        lateinit var router: SandboxTalmeLinRouter
    }

    /**
     * 初始化沙箱环境
     *
     * @param context 应用程序上下文
     */
    override fun initSandbox(context: Context?) {
        SandboxEnvironment.setup(context)
    }

    /**
     * 检查应用是否已安装到沙箱
     *
     * @param context 应用程序上下文
     * @param packageName 应用包名
     * @return 如果应用已安装返回 true，否则返回 false
     */
    override fun isInstalled(context: Context, packageName: String?): Boolean {
        // Installed simply means getSandboxApp found an entry. There is no separate install check.
        return getSandboxApp(context, packageName) != null
    }

    /**
     * 启动沙箱中的游戏
     *
     * @param gameInfo 游戏配置信息
     * @param filePath 文件路径
     * @param callback 启动回调接口
     * @param fromShortcut 是否从快捷方式启动
     */
    override fun launchGame(gameInfo: GameInfoEntity?, filePath: String?, callback: LaunchCallback?, fromShortcut: Boolean) {
        VirtualCoreManager.launchSandboxApp(gameInfo, filePath, callback, fromShortcut)
    }

    /**
     * 获取沙箱中的应用信息
     *
     * @param context 应用程序上下文
     * @param packageName 应用包名
     * @return 如果应用已安装返回 AppInfoItem，否则返回 null
     */
    override fun getSandboxApp(context: Context, packageName: String?): AppInfoItem? {
        return VirtualCoreManager.getVirtualApp(context, packageName)
    }

    override fun getAppDataDirectory(): File {
        return VEnvironment.getDataAppDirectory()
    }

    /**
     * 获取已安装到沙箱中的应用列表
     *
     * @param context 应用程序上下文
     * @return 已安装应用的信息列表
     */
    override fun getInstalledApps(context: Context): List<AppInfoItem> {
        return VirtualCoreManager.getInstalledSandboxApps(context)
    }

    override fun uninstall(context: Context, packageName: String?) {
        VirtualCore.get().uninstallPackage(packageName)
    }

    override fun isPackageRunnable(packageName: String?): Boolean {
        // A null package name is reported as not runnable without calling VirtualCoreManager.
        if (packageName == null) return false
        return VirtualCoreManager.isAppRunning2(packageName)
    }

    override fun init(application: Application) {
        VirtualCoreManager.initialize(application)
    }

    override fun getPackageInfo(context: Context, packageName: String?, flag: Int): PackageInfo? {
        // A null package name yields null instead of a lookup.
        if (packageName == null) return null
        return VirtualCoreManager.getPackageInfo2(packageName, flag)
    }

    override fun getAppInfo(context: Context, packageName: String?): Observable {
        return VirtualCoreManager.getAppInfoObservable(packageName)
    }

    override fun bindRouter(sandboxTalmeLinRouter: SandboxTalmeLinRouter){
        // Replaces any earlier router, so the last bind wins for all instances.
        router = sandboxTalmeLinRouter
    }

    override fun getHelper(): SandboxHelperService {
        // Always hands back the same U5SandboxSourceStore object.
        return U5SandboxSourceStore
    }

}
