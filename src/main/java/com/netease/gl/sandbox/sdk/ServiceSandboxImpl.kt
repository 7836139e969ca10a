/*
 * Implements ServiceSandboxSdk as a thin facade: every override hands its work to
 * VirtualCoreManager, SandboxHelper, VirtualCore, VEnvironment or SandboxCrashReporter, or throws.
 * Where the interface returns VirtualAppInfo, the sandbox entry is copied field by field into that
 * type. Start-up is split between initOnAttach, which takes the base Context, and initOnCreate,
 * which takes the Application; neither checks that the other has run. The router sits in the
 * companion object, so one setSandboxTalmeLinRouter call serves every instance.
 */
package com.netease.gl.sandbox.sdk

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import io.reactivex.Observable
import com.elrozo.virtual.client.core.VirtualCore
import com.elrozo.virtual.os.VEnvironment
import com.netease.gl.sandbox.SandboxCrashReporter
import com.netease.gl.sandbox.TestException
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.helper.U5UtmTracer
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sandbox.SandboxTalmeLinRouter
import com.netease.gl.service.sandbox.callback.LaunchCallback
import com.netease.gl.service.sandbox.helper.IU5UtmTracer
import com.netease.gl.service.sandbox.model.VirtualAppInfo
import java.io.File

/**
 * Sandbox SDK 实现
 *
 * 实现 ServiceSandboxSdk 接口，提供沙箱功能的统一入口。
 */
class ServiceSandboxImpl : ServiceSandboxSdk {

    companion object {
        const val TAG = "ServiceSandboxImpl"
        /**
         * Set only by setSandboxTalmeLinRouter. Reading it before the first bind throws
         * UninitializedPropertyAccessException. It lives in the companion, so every instance
         * shares one router.
         */
        lateinit var router: SandboxTalmeLinRouter
    }

    /**
     * Overwrites the shared companion router, so a later call replaces it for all instances at
     * once.
     */
    override fun setSandboxTalmeLinRouter(router: SandboxTalmeLinRouter) {
        ServiceSandboxImpl.router = router
    }

    /**
     * 启动沙箱中的游戏（未安装时先安装）
     */
    override fun launchPackage(gameInfo: GameInfoEntity, filePath: String, callback: LaunchCallback?, fromShortcut: Boolean) {
        // Every launch decision, including whether an install comes first, is made in
        // VirtualCoreManager.launchSandboxApp; the nullable callback and fromShortcut pass through
        // unchanged.
        VirtualCoreManager.launchSandboxApp(gameInfo, filePath, callback, fromShortcut)
    }

    override fun getVirtualDataApp(): File {
        return VEnvironment.getDataAppDirectory()
    }

    override fun initOnAttach(base: Context) {
        VirtualCoreManager.initOnAttach(base)
    }

    override fun initOnCreate(app: Application) {
        VirtualCoreManager.initialize(app)
    }

    override fun killAllApp(context: Context) {
        SandboxHelper.killAllApp(context)
    }

    /**
     * 获取已安装到沙箱中的应用列表
     */
    override fun getAllInstalledPackage(context: Context): List<VirtualAppInfo> {
        // Each sandbox entry becomes one VirtualAppInfo in the same order, so an empty sandbox
        // yields an empty list.
        return VirtualCoreManager.getInstalledSandboxApps(context).map { VirtualAppInfo(it.packageName, it.path, it.name, it.icon, it.packageInfo) }
    }

    override fun getSandboxAppPackageInfo(context: Context, packageName: String, flag: Int): PackageInfo? {
        // The context argument is not used; the lookup depends only on packageName and flag.
        return VirtualCoreManager.getPackageInfo(packageName, flag)
    }

    override fun addShortcut(context: Context, gameInfo: GameInfoEntity): Boolean {
        return SandboxHelper.addShortcut(context, gameInfo)
    }

    override fun killApp(context: Context, redirectUrl: String) {
        SandboxHelper.killApp(context, redirectUrl)
    }

    /**
     * 检查应用是否已安装到沙箱
     */
    override fun isInstalled(context: Context, packageName: String): Boolean {
        // Installed simply means getVirtualApp found an entry. There is no separate install check.
        return VirtualCoreManager.getVirtualApp(context, packageName) != null
    }

    override fun uninstallPackageSync(context: Context, packageName: String) {
        // Uninstalls on the calling thread and ignores the result; context is not used.
        VirtualCore.get().uninstallPackage(packageName)
    }

    override fun uninstallPackage(context: Context, packageName: String): Observable<Boolean> {
        // fromCallable defers the uninstall until subscription, runs it on whatever scheduler the
        // subscriber chooses, and emits its Boolean result.
        return Observable.fromCallable { VirtualCore.get().uninstallPackage(packageName) }
    }

    override fun getInstalledPackage(context: Context, packageName: String): VirtualAppInfo? {
        // Null whenever getVirtualApp returns null, which matches a false result from isInstalled.
        return VirtualCoreManager.getVirtualApp(context, packageName)?.let { VirtualAppInfo(it.packageName, it.path, it.name, it.icon, it.packageInfo) }
    }

    override fun isAppRunning(packageName: String): Boolean {
        return VirtualCoreManager.isAppRunning(packageName)
    }

    /**
     * Returns the U5UtmTracer object itself, not a new tracer.
     */
    override fun u5UtmTracer(): IU5UtmTracer = U5UtmTracer

    override fun triggerJavaCrash() {
        // Throws on every call so that the Java crash path can be exercised.
        throw TestException("triggerJavaCrash")
    }

    override fun triggerNativeCrash() {
        SandboxCrashReporter.triggerNativeCrash()
    }
}
