/*
 * Runs third-party game packages inside a virtual app engine and manages them from the host app:
 * configuration, startup, install, launch, uninstall and logging. startup sets the stored context
 * and hands mConfig to the engine. initialize then registers per-process setup and forwards engine
 * logs. launchSandboxApp drives the main path: install or reuse the package on an Rx task, then on
 * the main thread either launch directly or first exchange the logged-in account for a ticket and
 * open the game's login scheme. The launching flag and the shortcut map are shared state across
 * these steps.
 */
package com.netease.gl.sandbox

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageItemInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.Observable
import com.elrozo.virtual.client.core.LaunchTraceCallback
import com.elrozo.virtual.client.core.LaunchTraceEvent
import com.elrozo.virtual.client.core.SettingConfig
import com.elrozo.virtual.client.core.VirtualCore
import com.elrozo.virtual.client.ipc.VActivityManager
import com.elrozo.virtual.client.ipc.VPackageManager
import com.elrozo.virtual.helper.compat.BuildCompat
import com.elrozo.virtual.helper.utils.VLog
import com.elrozo.virtual.remote.InstalledAppInfo
import com.elrozo.virtual.remote.VAppInstallerParams
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.GodlikeRxPlugins
import com.netease.gl.glbase.util.rxjava.RxObservables
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.sandbox.floatview.SandboxFloatViewHelper
import com.netease.gl.sandbox.ipc.MainProcessAliveMarker
import com.netease.gl.sandbox.ipc.SandboxBinderClient
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceconfig.game.GameInfoEntity
import crash.SandboxEventTracker
import java.io.File
import java.util.concurrent.Callable
import com.netease.gl.service.sandbox.callback.LaunchCallback
import sandbox.callback.SandboxAppCallback
import callback.SandboxAppRequestListener
import sandbox.callback.SandboxTaskDescriptionDelegate
import shadercache.ShaderCacheCleaner
import appinfo.AppInfoItem

/**
 * Singleton holding the engine configuration and shared launch state; it keeps the application
 * context in a static field, hence the lint suppression.
 */
@SuppressLint("StaticFieldLeak")
object VirtualCoreManager {

    private const val TAG = "VirtualCoreManager"
    private const val BROADCAST_PRE = "VA_Broadcast_"
    private const val BROADCAST_SEND_PACKAGE_NAME = "SEND_PACKAGE_NAME"
    /**
     * Set in startup to the application context, or to the base context when there is none. Read
     * by getwhiteList and InstallTask, which may run on other threads, hence volatile.
     */
    @Volatile
    private var context: Context? = null
    /**
     * True from the moment a launch starts until onInstallResult or onInstallError runs on the
     * main thread. A second launchSandboxApp call made in that window returns without doing
     * anything.
     */
    @Volatile
    private var launching = false
    /**
     * Consulted before asking SandboxBinderClient for the visible package list; when null, every
     * check makes that query again.
     */
    private var outsidePackages: List<String>? = null
    /**
     * Maps a package name to whether its most recent launch came from a shortcut. A later launch
     * of the same package overwrites the value.
     */
    private var shortcutLaunchMap = HashMap<String, Boolean>()

    /**
     * Every engine call in this object that takes a user passes 0, which matches this value.
     */
    val userId = 0


    /**
     * Engine settings handed to VirtualCore.startup; the engine calls these overrides to decide
     * how sandboxed apps are isolated and redirected.
     */
    private val mConfig = object : SettingConfig() {
        // The virtual Android/data folder is enabled only when BuildCompat.isQ reports Android 10
        // or later.
        override fun isEnableVirtualSdcardAndroidData(): Boolean {
            return BuildCompat.isQ()
        }

        override fun getVirtualSdcardAndroidDataName(): String {
            return "glsandbox"
        }

        override fun getMainPackageName(): String {
            return "com.netease.gl"
        }

        override fun getExtPackageName(): String {
            return "com.netease.gl.addon"
        }

        override fun isEnableIORedirect(): Boolean {
            return true
        }

        override fun isHideForegroundNotification(): Boolean {
            return false
        }

        override fun isUseRealDataDir(pkg: String): Boolean {
            return true
        }

        // Delegates to isOutsidePackageListed, so a package counts as outside the sandbox when it
        // is on the visible list or on the browser list.
        override fun isOutsidePackage(pkgName: String): Boolean {
            return if (isOutsidePackageListed(pkgName)) {
                true
            } else false

        }

        // Actions beginning with BROADCAST_PRE, for example BROADCAST_PRE + "X", are treated as
        // unprotected; any other action keeps the default rule.
        override fun isUnProtectAction(action: String): Boolean {
            return if (action.startsWith(BROADCAST_PRE)) {
                true
            } else super.isUnProtectAction(action)
        }

        // Returns an empty list until startup has set context. Otherwise the list holds one path,
        // the host's external "xcrash" files directory, so that directory is not redirected.
        override fun getwhiteList(): MutableList<String> {
            val context = context ?: return ArrayList()
            val whiteList = ArrayList<String>()
            val xcrashPath = context.getExternalFilesDir("xcrash").toString()
            whiteList.add(xcrashPath)
            Logger.debug(TAG, "whiteList : $whiteList")
            return whiteList
        }

        override fun isAllowCreateShortcut(): Boolean {
            return false
        }

        // A TTS service action, a contact-directory MIME type or a "market" data scheme each makes
        // the intent go to the host. Every other intent stays inside the sandbox.
        override fun isHostIntent(intent: Intent): Boolean {
            val action = intent.action
            val type = intent.type
            if ("android.intent.action.TTS_SERVICE" == action) {
                return true
            }
            if ("vnd.android.cursor.dir/contact" == type) {
                return true
            }
            val scheme = intent.data?.scheme
            return "market" == scheme

        }

        // A null package and any package whose name contains the fixed substring are denied
        // Bluetooth SCO. All others get the default decision.
        override fun isAllowBluetoothSco(pkg: String?): Boolean {
            return if (pkg != null && !pkg.contains("com.blizzard.wtcg.hearthstone")) super.isAllowBluetoothSco(pkg) else false
        }

        // Any launcher intent is swapped for the launch intent of mainPackageName, so leaving a
        // game returns to the host app. If the lookup throws, null is returned.
        override fun onHandleLauncherIntent(intent: Intent?): Intent? {
            try {
                return VirtualCore.get().packageManager.getLaunchIntentForPackage(mainPackageName)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }

        // Shows a not-supported dialog only when the caller component is the fixed package and
        // carries the fixed auth scope extra. The intent itself is always returned unchanged.
        override fun onHandleGetInterSender(callerIntent: Intent?): Intent? {
            val componentName = callerIntent?.component
            if (TextUtils.equals(componentName?.packageName, "com.tencent.mm") && callerIntent != null
                            && callerIntent.hasExtra("_wxapi_sendauth_req_scope")
                            && "snsapi_userinfo" == callerIntent.getStringExtra("_wxapi_sendauth_req_scope")) {
                SandboxFloatViewHelper.showWechatNotSupportedDialog()
            }
            return callerIntent
        }

        // Rewrites web links only while the current sandboxed package name contains "hearthstone".
        // For every other package, and when no package is known, it returns null.
        override fun onHandleInterceptIntent(originIntent: Intent?): Intent? {
            val intent = originIntent.toString()
            Logger.debug(TAG, "onHandleInterceptIntent : $intent" + "  packageName: " + currentPackageName)

            val currentPackageName = currentPackageName

            if (currentPackageName?.contains("hearthstone") == true) {
                var uri = originIntent?.data
                var scheme = uri?.scheme
                // This branch covers a null intent, null data, a null scheme or a non-web scheme.
                // Each of these goes back to the default handling through super.
                if (originIntent == null || uri == null || scheme == null || !scheme.startsWith("http")) {
                    if (originIntent == null) {
                        return super.onHandleInterceptIntent(originIntent)
                    }
                    uri = originIntent.data
                    if (uri == null) {
                        return super.onHandleInterceptIntent(originIntent)
                    }
                    scheme = uri.scheme
                    return if (scheme == null || !scheme.startsWith("https")) {
                        super.onHandleInterceptIntent(originIntent)
                    } else {
                        val intent2 = Intent()
                        val context = currentContext
                        val packageName = context?.packageName ?: ""
                        // The component uses the host package from currentContext, so the link
                        // opens in the host's own web view and not in an outside browser.
                        intent2.component = ComponentName(packageName, "com.netease.gl.sandbox.activity.VAWebViewActivity")
                        intent2.putExtra("url", originIntent?.data.toString())
                        intent2
                    }
                } else {
                    val intent2 = Intent()
                    val context = currentContext
                    val packageName = context?.packageName ?: ""
                    intent2.component = ComponentName(packageName, "com.netease.gl.sandbox.activity.VAWebViewActivity")
                    intent2.putExtra("url", originIntent?.data.toString())
                    return intent2
                }
            } else {
                return null
            }
        }
    }

    /**
     * Installs the log and launch-trace forwarders only when no callback is set yet, so an
     * existing callback is not replaced.
     */
    private fun initLogAndTrace(virtualCore: VirtualCore) {
        if (VLog.getLogCallback() == null) {
            VLog.setLogCallback(LogForwarder)
        }
        if (virtualCore.launchTraceCallback == null) {
            virtualCore.setLaunchTraceCallback(LaunchTraceForwarder)
        }
    }

    /**
     * A null or empty name returns false before any binder query is made.
     */
    private fun isOutsidePackageListed(pkgName: String?): Boolean {
        if (pkgName == null || pkgName.length == 0) {
            return false
        }
        // Unless the cached list is set, this is an IPC call to the main process.
        // getBrowserPackages adds a second query for the given name.
        var packages: List<String> = outsidePackages ?: SandboxBinderClient.getOutsideVisiblePackages()
        val packages2 = SandboxBinderClient.getBrowserPackages(pkgName)
        return if (packages.contains(pkgName) || packages2.contains(pkgName)) {
            true
        } else false
    }

    /**
     * Handed to VirtualCore.initialize; the engine calls the method that matches the kind of
     * process it is starting in.
     */
    private class InitializerCallback(
        private val originApplication: Application,
        private val virtualCore: VirtualCore
    ) : VirtualCore.VirtualInitializer() {
        override fun onMainProcess() {
            Logger.info(TAG, "initOnCreate : onMainProcess ，VaVersion 2.8.48")
            MainProcessAliveMarker.markMainProcessAlive(originApplication)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * The engine's server process starts crash reporting and the Rx plugins.
         */
        override fun onServerProcess() {
            Logger.debug("ServiceSandboxImpl", "initOnCreate : onServerProcess")
            SandboxCrashReporter.initAndStartReport(originApplication)
            GodlikeRxPlugins.init()
        }

        /**
         * Each sandboxed game process installs the crash handler and wires SandboxAppCallback. The
         * isForeground, topActivity, currentContext and currentPackageName getters read this
         * callback, so they return false or null in processes where it was not set.
         */
        override fun onVirtualProcess() {
            Logger.debug(TAG, "initOnCreate : onVirtualProcess")
            GodlikeRxPlugins.init()
            SandboxCrashReporter.installCrashHandler(virtualCore)
            virtualCore.appCallback = SandboxAppCallback(originApplication)
            virtualCore.setTaskDescriptionDelegate(SandboxTaskDescriptionDelegate())
            virtualCore.setAppRequestListener(SandboxAppRequestListener(originApplication))
        }
    }

    private object LogForwarder : VLog.LogCallback {
        override fun onLog(event: VLog.LogEvent) {
            handleLogEvent(event)
        }
    }

    /**
     * A null tag falls back to TAG. Outside the main process the line is sent to the main process
     * over the async handler, and the throwable is dropped in that case.
     */
    private fun handleLogEvent(event: VLog.LogEvent) {
        val tag = event.tag ?: TAG
        val message = event.toLogString()
        if (!VirtualCore.get().isMainProcess()) {
            postLog(event.level, tag, message)
            return
        }
        logByLevel(event.level, tag, message, event.throwable)
    }

    private object LaunchTraceForwarder : LaunchTraceCallback {
        override fun onLaunchTrace(event: LaunchTraceEvent) {
            handleLaunchTrace(event)
        }
    }

    /**
     * Events that report an error are logged at level "E", all others at "I", using the same
     * main-process routing as handleLogEvent.
     */
    private fun handleLaunchTrace(event: LaunchTraceEvent) {
        val level = if (event.hasError()) "E" else "I"
        val message = event.toLogString()
        if (!VirtualCore.get().isMainProcess()) {
            postLog(level, TAG, message)
        } else {
            logByLevel(level, TAG, message, null)
        }
    }

    /**
     * Runs on the engine's async handler, so the binder call to SandboxBinderClient.logSandbox
     * stays off the thread that produced the log.
     */
    private class LogPostTask(
        private val level: String,
        private val tag: String,
        private val message: String
    ) : Runnable {
        override fun run() {
            SandboxBinderClient.logSandbox(level, tag, message)
        }
    }

    /**
     * For "W" and "E" the throwable goes to Logger separately. For the other levels its stack
     * trace is appended to the text; an unknown or null level is logged as info.
     */
    private fun logByLevel(level: String?, tag: String, message: String, throwable: Throwable?) {
        val text = if (throwable == null) message else message + "\n" + android.util.Log.getStackTraceString(throwable)
        when (level) {
            "V" -> Logger.logVerbose(tag, text)
            "D" -> Logger.logDebug(tag, text)
            "W" -> Logger.w(tag, message, throwable)
            "E" -> Logger.e(tag, message, throwable)
            else -> Logger.logInfo(tag, text)
        }
    }

    private fun postLog(level: String, tag: String, message: String) {
        VirtualCore.get().handlerASyc.post(LogPostTask(level, tag, message))
    }

    /**
     * 启动沙盒应用
     * @param gameInfo 游戏信息
     * @param path 待安装的apk路径
     * @param callback 安装与启动结果回调
     * @param isShortCut 是否由快捷方式启动
     */
    fun launchSandboxApp(gameInfo: GameInfoEntity?, path: String?, callback: LaunchCallback?,
                         isShortCut: Boolean) {
        val pkgName = if (gameInfo == null) null else gameInfo!!.packageName
        // A package that must run in the extension process cannot start until the extension
        // package is installed. In that case the caller gets a failure, and launching stays
        // untouched.
        if (VirtualCore.get().isRunInExtProcess(pkgName) && !VirtualCore.get().isExtPackageInstalled()) {
            if (callback != null) {
                callback!!.onLaunch(false, "暂不支持32位包体，需安装扩展包流程")
            }
            return
        }

        if (launching) {
            return
        }

        // A null package is stored under the empty key. isShortcutLaunch looks up a null name
        // under "UNKNOWN" instead.
        shortcutLaunchMap.put(pkgName ?: "", isShortCut)


        launching = true
        Sdks.servicePerformanceSdk.getSandBoxTracker().startSandBox(pkgName ?: "")
        // The install check runs inside an Rx task and the results are observed on the main
        // thread. Both result paths reset launching.
        RxObservables.createObservable(InstallTask(pkgName, path, gameInfo, callback))
            .observeOn(RxSchedulers.mainThread())
            .subscribe({ `object` -> onInstallResult(gameInfo, callback, `object` as Boolean) },
                { throwable -> onInstallError(callback, gameInfo, pkgName, throwable as Throwable) })
    }

    /**
     * Returns true when the package is ready to launch, whether it was already installed or was
     * just installed from path.
     */
    private class InstallTask(
        private val pkgName: String?,
        private val path: String?,
        private val gameInfo: GameInfoEntity?,
        private val callback: LaunchCallback?
    ) : Callable<Boolean> {
        @Throws(InterruptedException::class)
        override fun call(): Boolean {
            // A null package yields false. onInstallResult then only clears launching and sends no
            // callback.
            if (pkgName == null) {
                return false
            }
            // Blocks until the engine is ready, because the install lookups below need it.
            ensureEngineLaunched()
            val installedAppInfo = VirtualCore.get().getInstalledAppInfo(pkgName, 0)
            val success: Boolean
            // Reinstalls only when the package is missing or the file at path is newer. Otherwise
            // the installed copy is reused.
            if (installedAppInfo != null && !isApkNewer(installedAppInfo, path)) {
                success = true
            } else {
                success = installVirtualApp(gameInfo, path, callback)
            }
            // Runs after either outcome, so the game center is notified and the temporary shader
            // cache is cleared even when the install fails.
            Sdks.serviceGameCenterSdk.gameSandboxManager()
                .onGameInstalled(context, gameInfo)
            ShaderCacheCleaner.clearTmpShaderCache(AppContextHolder.getContext())
            return success
        }
    }

    private fun ensureEngineLaunched() {
        if (!VirtualCore.get().isEngineLaunched()) {
            VirtualCore.get().waitForEngine()
        }
    }

    /**
     * A missing path means "not newer". Same-sized APKs are assumed to be identical and skip the
     * version parse. Otherwise, for example, a file at version 120 against an installed 110
     * returns true, while 110 against 110 returns false.
     */
    private fun isApkNewer(installedAppInfo: InstalledAppInfo, path: String?): Boolean {
        if (path == null || !File(path).exists()) {
            return false
        }
        val installedApk = File(installedAppInfo.apkPath)
        val localApk = File(path)
        if (installedApk.exists() && localApk.exists() && installedApk.length() == localApk.length()) {
            Logger.debug(TAG, "本地apk已安装在沙盒")
            return false
        }
        val sandboxAppVersionCode = getVersionCode(installedAppInfo.packageName)
        val pathApkVersionCode = getApkVersionCode(path)
        Logger.debug(TAG, "sandboxAppVersionCode ： $sandboxAppVersionCode   pathApkVersionCode : $pathApkVersionCode")
        return pathApkVersionCode > sandboxAppVersionCode
    }

    private fun onInstallResult(gameInfo: GameInfoEntity?, callback: LaunchCallback?, result: Boolean) {
        launching = false
        Logger.debug(TAG, "installed : $result")
        // A false result clears launching and stops here, with no launch and no onLaunch call.
        if (result) {
            checkAuthAndLaunch(0, gameInfo, callback)
        }
    }

    /**
     * Decides between launching directly and an account-linked login launch.
     */
    private fun checkAuthAndLaunch(userId: Int, gameInfo: GameInfoEntity?, callback: LaunchCallback?) {
        val pkgName = if (gameInfo == null) null else gameInfo!!.packageName
        if (gameInfo == null || pkgName == null) {
            if (callback != null) {
                callback!!.onLaunch(false, "pkgName is null")
            }
            return
        }

        val packageInfo = getPackageInfo(pkgName, 0)
        val sandboxVersion : String? = packageInfo?.versionName
        val supportAuth = Sdks.serviceGameCenterSdk.getVersionHelper().isVersionSupported(gameInfo.sandboxVersionSupportAuthLogin, sandboxVersion, true)
        Logger.debug(TAG, "supportAuth : $supportAuth" + "  sandboxVersion : $sandboxVersion" + " sandboxVersionSupportAuthLogin : ${gameInfo.sandboxVersionSupportAuthLogin}")
        // Any one of these falls back to a plain launch: the sandbox version does not support auth
        // login, no one is logged in, the auth entity is null, the id or token is empty, or the
        // game has no login scheme. This check is also what makes the auth!! below non-null.
        if (!supportAuth || !RepoHelper.isLogined() || RepoHelper.getAuthRepo()?.loggedInEntity == null || TextUtils.isEmpty(RepoHelper.getAuthRepo()?.loggedInEntity?.ursAuhtedId) || TextUtils.isEmpty(RepoHelper.getAuthRepo()?.loggedInEntity?.ursAuthedToken) || TextUtils.isEmpty(gameInfo.sandBoxConfig?.loginGameScheme)){
            Logger.debug(TAG, "不支持版本/未登录/无联登scheme，正常启动")
            launchAppDefault(userId, gameInfo, callback)
            return
        }

        val auth : AuthEntity? = RepoHelper.getAuthRepo()?.loggedInEntity
        // The game's login ticket is the URS-for-God ticket exchange of the logged-in account.
        val ursAuth = URSAuth.build(
            URSAuth.Auth.build(auth!!.account, null, AuthType.getAuthType(auth.authType)),
            URSAuth.Authed.build(auth.ursAuhtedId, auth.ursAuthedToken)
        )
        // On success the ticket string goes to loginWithTicket. On error onLoginError falls back
        // to a plain launch, so a failed exchange never leaves the game unlaunched.
        RepoHelper.getAuthRepo()?.exchangeGodTicketByUrs(ursAuth)
            ?.observeOn(RxSchedulers.mainThread())
            ?.subscribe(
                { o -> loginWithTicket(gameInfo, userId, pkgName, callback, o as String) },
                { throwable -> onLoginError(userId, gameInfo, callback, throwable as Throwable) })
    }

    /**
     * Launches the game through a VIEW intent on its login scheme, restricted to the game's
     * package.
     */
    private fun loginWithTicket(entity: GameInfoEntity, userId: Int, pkgName: String, callback: LaunchCallback?, ticket: String) {
        val sandBoxConfig: GameInfoEntity.SandBoxConfig? = entity.sandBoxConfig
        val scheme = sandBoxConfig?.loginGameScheme
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uriData = scheme + "?ticket=" + ticket + "&source=dashen"
        intent.setData(Uri.parse(uriData))
        intent.setPackage(entity.packageName)
        try {
            val result = VActivityManager.get().launchApp(userId, pkgName, intent)
            Logger.debug(TAG, "登录联登 Result: $result")
            // Success reports onLaunch(true) and a tracked launch end. A false result or an
            // exception falls back to launchAppDefault, which reports for itself, so each outcome
            // reports exactly once.
            if (result) {
                callback?.onLaunch(true)
                val squareId = entity.squareId
                val sandboxPackageName = entity.packageName
                val info = VirtualCoreManager.getPackageInfo(entity.packageName, 0)
                SandboxEventTracker.trackSandboxLaunchEnd(
                    squareId,
                    sandboxPackageName,
                    info?.versionName,
                    true,
                    null
                )
            } else {
                launchAppDefault(userId, entity, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(TAG, "登录联登 error: $e")
            launchAppDefault(userId, entity, callback)
        }
    }

    private fun onLoginError(userId: Int, entity: GameInfoEntity, callback: LaunchCallback?, throwable: Throwable) {
        Logger.error(TAG, "登录联登 error: $throwable")
        launchAppDefault(userId, entity, callback)
    }

    /**
     * Starts the package through its normal launch entry. The same boolean result goes to the
     * callback and to the launch-end tracker.
     */
    private fun launchAppDefault(userId: Int, gameInfo: GameInfoEntity, callback: LaunchCallback?) {
        val result = VActivityManager.get().launchApp(userId, gameInfo.packageName)
        callback?.onLaunch(result)
        Logger.debug(TAG, "launchAppDefault $result")
        val squareId = gameInfo.squareId
        val sandboxPackageName = gameInfo.packageName
        val info = VirtualCoreManager.getPackageInfo(gameInfo.packageName, 0)
        SandboxEventTracker.trackSandboxLaunchEnd(
            squareId,
            sandboxPackageName,
            info?.versionName,
            result,
            null
        )
    }

    /**
     * Clears launching so that later launches are allowed again, then reports the exception text
     * to both the callback and the tracker.
     */
    private fun onInstallError(callback: LaunchCallback?, gameInfo: GameInfoEntity?, pkgName : String?, throwable: Throwable) {
        launching = false
        throwable.printStackTrace()
        callback?.onLaunch(false, throwable.toString())
        val squareId = gameInfo?.squareId
        val sandboxPackageName = pkgName
        val info = VirtualCoreManager.getPackageInfo(pkgName!!, 0)
        SandboxEventTracker.trackSandboxLaunchEnd(
            squareId,
            sandboxPackageName,
            info?.versionName,
            false,
            throwable.toString()
        )
    }

    /**
     * 将App的信息转换为[AppInfoItem]对象
     */
    private fun toSandboxAppInfo(context: Context, installedInfo: InstalledAppInfo?): AppInfoItem? {
        // Label and icon come from the host PackageManager; the path is the APK path that the
        // engine recorded.
        installedInfo ?: return null
        val appInfo = AppInfoItem(installedInfo.packageName)
        val pm = context.packageManager
        val applicationInfo: PackageItemInfo = installedInfo.getApplicationInfo(0)
        val packageInfo: PackageInfo = installedInfo.getPackageInfo(0)
        appInfo.name = applicationInfo.loadLabel(pm).toString()
        appInfo.icon = applicationInfo.loadIcon(pm)
        appInfo.path = installedInfo.apkPath
        appInfo.packageInfo = packageInfo
        return appInfo
    }


    /**
     * 获取沙盒中已安装且可启动的App列表
     */
    fun getInstalledSandboxApps(context: Context): List<AppInfoItem> {
        // Any exception during the listing produces an empty list and not a partial one.
        return try {
            val infoList = ArrayList<AppInfoItem>()
            val hostList: MutableList<InstalledAppInfo> = VirtualCore.get().getInstalledApps(0)
            // Keeps only packages that are both launchable and installed for user 0.
            val tempList = hostList.filter {
                VirtualCore.get().isPackageLaunchable(it.packageName) &&       //是否可启动
                        VirtualCore.get().isAppInstalledAsUser(0, it.packageName)               //是否已经安装在沙盒系统
            }

            for (info in tempList) {
                toSandboxAppInfo(context, info)?.let {
                    infoList.add(it)
                }
            }

            infoList
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    }


    /**
     * 安装一个App
     */
    private fun installVirtualApp(gameInfo: GameInfoEntity?, path: String?,
                                  callback: LaunchCallback?): Boolean {

        // A null path or a missing package name returns false before any logging or callback
        // happens.
        if (path == null) {
            return false
        }

        val pkgName = gameInfo?.packageName ?: return false

        try {
            val installStartTime = System.currentTimeMillis()
            Logger.debug(TAG, "addVirtualApp start")

            gameInfo?.let {
                Sdks.serviceGameCenterSdk.installGameLogUtils().logInstallBegin(it)
            }

            val parameters = VAppInstallerParams(2)
            val res = VirtualCore.get().installPackage(Uri.fromFile(File(path)), parameters)
            // A status of 0 counts as success; any other status is passed to onInstall and to the
            // tracker together with res.msg.
            val installSuccess = res.status == 0
            val installCostTime = System.currentTimeMillis() - installStartTime
            Logger.debug("VirtualCoreManager", "addVirtualApp end success : " + installSuccess
                    + ", cost time: " + installCostTime)

            gameInfo?.let {
                Sdks.serviceGameCenterSdk.installGameLogUtils().logInstallEnd(it, if(installSuccess) "success" else "failure", false)
            }
            if (callback != null) {
                callback!!.onInstall(installSuccess, res.status, null)
            }
            val squareId = gameInfo?.squareId
            val info = VirtualCoreManager.getPackageInfo(pkgName, 0)
            // The duration is reported in whole seconds by integer division, so 4500 ms becomes 4.
            // The exception path reports -1 instead.
            SandboxEventTracker.trackSandboxInstallEnd(
                squareId,
                pkgName,
                info?.versionName,
                installSuccess,
                "${res.status}" + "," + res.msg,
                (System.currentTimeMillis() - installStartTime) / 1_000
            )
            return installSuccess
        } catch (e: Exception) {
            e.printStackTrace()
            if (callback != null) {
                callback!!.onInstall(false, -1, e.toString())
            }
            val squareId = gameInfo?.squareId
            val info = VirtualCoreManager.getPackageInfo(pkgName, 0)
            SandboxEventTracker.trackSandboxInstallEnd(
                squareId,
                pkgName,
                info?.versionName,
                false,
                e.toString(),
                -1L
            )
            return false
        }

    }

    /**
     * Wraps uninstallVirtualApp so that createObservable can run it as an Rx task.
     */
    private class UninstallTask(private val packageName: String?) : Callable<Boolean> {
        override fun call(): Boolean {
            return uninstallVirtualApp(packageName)
        }
    }

    /**
     * @return 当前进程运行在前台返回true，否则false
     */
    val isForeground: Boolean
        get() {
            // This is false when the appCallback is not a SandboxAppCallback, which happens
            // outside sandboxed game processes.
            val callback = VirtualCore.get().appCallback as? SandboxAppCallback
            return callback?.hasActiveActivities() ?: false
        }

    fun isAppRunning(pkgName: String): Boolean {
        return VirtualCore.get().isAppRunning(pkgName, userId, false)
    }

    val appContext: Context?
        get() = context


    /**
     * Despite its name, the observable uninstalls the package and emits the engine's boolean
     * result.
     */
    fun createObservable(pkgName: String?): Observable<Boolean> {
        return RxObservables.createObservable(UninstallTask(pkgName))
    }

    private fun uninstallVirtualApp(packageName: String?): Boolean {
        return VirtualCore.get().uninstallPackage(packageName)
    }

    /**
     * 获取顶部显示的 Activity
     */
    val topActivity: Activity?
        get() {
            var act: Activity? = null
            act = (VirtualCore.get().appCallback as? SandboxAppCallback)?.currentActivity
            return act
        }

    /**
     * 返回外部宿主context
     */
    val currentContext: Context?
        get() {
            var context: Context? = null
            context = (VirtualCore.get().appCallback as? SandboxAppCallback)?.hostContext
            return context
        }

    val currentPackageName: String?
        get() {
            var packageName: String? = null
            packageName = (VirtualCore.get().appCallback as? SandboxAppCallback)?.packageName
            return packageName
        }

    /**
     * @return 是否由快捷方式启动
     */
    fun isShortcutLaunch(pkgName: String?): Boolean {
        // Packages that have never been launched report false.
        return shortcutLaunchMap.get(pkgName ?: "UNKNOWN") ?: false
    }

    /**
     * @return 获取packageinfo对象
     */
    fun getPackageInfo(packageName: String, flag: Int): PackageInfo? {
        // Reads from the virtual package manager, so versions refer to the sandboxed copy and not
        // to anything installed on the device.
        return VPackageManager.get().getPackageInfo(packageName, flag, 0)
    }

    /**
     * 获取App版本
     */
    fun getVersionCode(packageName: String?): Long {
        // A null name or an unknown package gives 0, so any APK with a positive version looks
        // newer in isApkNewer.
        return if (packageName == null){
            0
        }else{
            getPackageInfo(packageName, 0)?.versionCode?.toLong() ?: 0
        }
    }

    /**
     * 获取apk版本
     */
    private fun getApkVersionCode(path: String?): Long {
        // An empty path, an unreadable archive or any exception gives 0L, which isApkNewer treats
        // as "not newer".
        if (TextUtils.isEmpty(path)) return 0L
        try {
            val info: PackageInfo? = AppContextHolder.getContext().packageManager.getPackageArchiveInfo(path!!, 0)
            // From Android P onward the long version code is used, which includes the high bits;
            // older releases use the int versionCode.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info?.longVersionCode ?: 0L
            } else {
                info?.versionCode?.toLong() ?: 0L
            }
        } catch (e: Exception) {
        }
        return 0L
    }

    /**
     * A missing package or any exception gives null, with the error logged.
     */
    fun getVirtualApp(context: Context, pkgName: String?): AppInfoItem? {
        try {
            val appInfo = VirtualCore.get().getInstalledAppInfo(pkgName, 0)
            return toSandboxAppInfo(context, appInfo)
        } catch (e: Exception) {
            Logger.error(TAG, "getVirtualApp : $e")
        }

        return null
    }

    /**
     * 应用attachBaseContext时启动沙盒，渠道保持SandboxFlavor的当前值
     */
    fun initOnAttach(base: Context) {
        startup(base, null)
    }

    fun startup(base: Context, flavor: String?) {
        // The flavor is set before the engine starts, which lets startup-time code see it.
        SandboxFlavor.setFlavor(flavor)
        val applicationContext = base.applicationContext
        context = applicationContext ?: base
        // Turns off engine logging; the forwarders installed later handle routing for any log that
        // still arrives.
        VLog.OPEN_LOG = false
        try {
            // Startup failures are only printed, so initialize may later run against an engine
            // that did not start.
            VirtualCore.get().startup(base, mConfig)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Any exception is swallowed. If virtualCore.initialize throws, initLogAndTrace is skipped and
     * engine logs are not forwarded.
     */
    fun initialize(originApplication: Application) {
        try {
            val virtualCore = VirtualCore.get()
            SandboxCrashReporter.initApplication(originApplication)
            virtualCore.initialize(InitializerCallback(originApplication, virtualCore))
            initLogAndTrace(virtualCore)
        } catch (ignored: Exception) {
        }

    }
}
