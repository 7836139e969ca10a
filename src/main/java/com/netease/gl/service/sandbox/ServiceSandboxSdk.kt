/*
 * Declares the sandbox service for game packages: two init hooks that take the base Context and
 * then the Application, launching a package file with progress sent to a LaunchCallback, install
 * and running-state queries, package info lookup, uninstalling, killing apps, shortcuts and test
 * crash triggers.
 */
package com.netease.gl.service.sandbox

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import io.reactivex.Observable
import com.netease.gl.service.sandbox.callback.LaunchCallback
import com.netease.gl.service.sandbox.helper.IU5UtmTracer
import com.netease.gl.service.sandbox.model.VirtualAppInfo
import com.netease.gl.serviceconfig.game.GameInfoEntity
import java.io.File

interface ServiceSandboxSdk {
    fun setSandboxTalmeLinRouter(router: SandboxTalmeLinRouter)

    /**
     * The callback may be null and fromShortcut defaults to false, so a plain launch needs only
     * the game info and the file path.
     */
    fun launchPackage(
        gameInfo: GameInfoEntity,
        filePath: String,
        callback: LaunchCallback?,
        fromShortcut: Boolean = false
    )

    fun getVirtualDataApp(): File

    fun initOnAttach(base: Context)

    fun initOnCreate(app: Application)

    fun killAllApp(context: Context)

    fun getAllInstalledPackage(context: Context): List<VirtualAppInfo>

    fun getSandboxAppPackageInfo(context: Context, packageName: String, flag: Int): PackageInfo?

    /**
     * 增加快捷方式
     */
    fun addShortcut(context: Context, gameInfo: GameInfoEntity): Boolean

    fun killApp(context: Context, redirectUrl: String)

    fun isInstalled(context: Context, packageName: String): Boolean

    /**
     * Blocking counterpart of uninstallPackage, which instead reports the outcome as an
     * Observable<Boolean>.
     */
    fun uninstallPackageSync(
        context: Context,
        packageName: String
    )

    fun uninstallPackage(
        context: Context,
        packageName: String
    ): Observable<Boolean>

    fun getInstalledPackage(context: Context, packageName: String): VirtualAppInfo?

    fun isAppRunning(packageName: String): Boolean

    fun u5UtmTracer(): IU5UtmTracer

    /**
     * 触发Java异常crash
     */
    fun triggerJavaCrash()

    /**
     * 触发Native异常crash
     */
    fun triggerNativeCrash()
}
