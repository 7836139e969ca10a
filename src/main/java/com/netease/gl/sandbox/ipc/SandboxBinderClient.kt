/*
 * Gives code in the sandbox process a lazily bound IClient to the main process and turns messages
 * pushed by the main process into tasks on the main thread. obtainClient reuses sClient while its
 * binder answers a ping. Otherwise, unless shouldSkipBinding reports the main process gone, it
 * asks the sandbox ContentProvider for a binder, wraps it, links a death recipient that clears
 * sClient, and registers listener. The public methods resolve the client on every call and fall
 * back to fixed defaults when none is available. Some results are kept in fields after the first
 * fetch.
 */
package com.netease.gl.sandbox.ipc

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import com.elrozo.virtual.client.ipc.ProviderCall
import com.elrozo.virtual.helper.compat.BundleCompat
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.sandbox.IClient
import com.netease.gl.sandbox.IReceiveListener
import com.netease.gl.sandbox.SandboxCrashReporter
import com.netease.gl.sandbox.SandboxFlavor
import com.netease.gl.sandbox.SandboxPermissionUtils
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.bean.CrashBindInfo
import com.netease.gl.sandbox.bean.InstalledAppInfo
import com.netease.gl.sandbox.bean.VaGameInfo
import com.netease.gl.sandbox.floatview.SandboxFloatViewHelper
import com.netease.gl.service.base.base.ContextProvider

/**
 * 沙盒进程中与主进程通信的 binder client
 */
object SandboxBinderClient {

    /**
     * Written by setClient and obtainClient, and cleared by BinderDeathRecipient and by
     * RemoteException handlers in logSandbox and uploadCrashFile.
     */
    private var sClient: IClient? = null

    private var mVGameInfo: VaGameInfo? = null

    private var mBrowserPackage: List<String>? = null

    private var mOutsidePackages: String? = null

    private const val TAG = "SandboxBinderClient"

    private const val MAIN_PROCESS_ALIVE_CHECK_INTERVAL_MS = 1000L

    private val mHandler: Handler by lazy {
        createMainHandler()
    }

    /**
     * These two fields hold the last result of checkMainProcessAlive, so repeated negative probes
     * can be throttled.
     */
    @Volatile
    private var sLastMainProcessAliveCheckTime = 0L

    @Volatile
    private var sLastMainProcessAlive: Boolean? = null

    /**
     * onReceive arrives on a binder thread, so each known msgType is posted to the main looper;
     * any other type is ignored.
     */
    private val listener = object : IReceiveListener.Stub() {
        override fun getPackageName(): String = ""

        override fun onReceive(msgType: Int, msg: String?) {
            Logger.d(TAG, "onReceive: msgType = $msgType, msg = $msg")
            when (msgType) {
                1 -> runOnMain(FloatViewRefreshTask)
                2 -> runOnMain(PermissionDialogTask(msg))
                7 -> runOnMain(SandboxResetTask)
                8 -> runOnMain(SandboxStopTask)
            }
        }
    }

    private object FloatViewRefreshTask : Runnable {
        override fun run() {
            SandboxFloatViewHelper.showAddShortcutFailDialog()
        }
    }

    /**
     * A null msg is shown as an empty string.
     */
    private class PermissionDialogTask(
        private val msg: String?
    ) : Runnable {
        override fun run() {
            val ctx = VirtualCoreManager.currentContext
            val hostActivity = VirtualCoreManager.topActivity
            SandboxPermissionUtils.showPermissionDialog(ctx, hostActivity, msg ?: "")
        }
    }

    /**
     * SandboxStopTask triggers a native crash, and SandboxResetTask triggers a Java crash.
     */
    private object SandboxStopTask : Runnable {
        override fun run() {
            SandboxCrashReporter.triggerNativeCrash()
        }
    }

    private object SandboxResetTask : Runnable {
        override fun run() {
            SandboxCrashReporter.triggerJavaCrash()
        }
    }

    /**
     * The client set here is still pinged by obtainClient before use, so a dead one is replaced.
     */
    @JvmStatic
    fun setClient(client: IClient?) {
        sClient = client
    }

    /**
     * 调用 ContentProvider 初始化
     */
    private fun callProvider(
        authority: String,
        methodName: String,
        arg: String?,
        bundle: Bundle?,
        retryCount: Int
    ): Bundle? {
        // Only IllegalAccessException is turned into null here; other exceptions from ProviderCall
        // reach the caller.
        return try {
            ProviderCall.call(
                authority,
                ContextProvider.getGlobalContext(),
                methodName,
                arg,
                bundle,
                retryCount
            )
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 同步初始化
     */
    @Synchronized
    private fun obtainClient(): IClient? {
        // Synchronized so concurrent callers that find the binder dead do not each bind a new
        // client.
        try {
            // Both a null client and an unanswered ping count as not alive.
            val mainProcessBinderAlive = sClient?.asBinder()?.pingBinder() ?: false
            Logger.d(TAG, "mainProcessBinderAlive : $mainProcessBinderAlive")
            if (mainProcessBinderAlive) {
                return sClient
            }

            if (shouldSkipBinding()) {
                return null
            }

            // Called with retryCount 0; a null bundle ends the attempt with null and leaves
            // sClient as it was.
            val bundle = callProvider(
                "com.netease.gl.sandbox.provider",
                SandboxProvider.initMethod,
                null,
                Bundle(),
                0
            ) ?: return null
            val binder = BundleCompat.getBinder(bundle, SandboxProvider.binderName)
            val client = IClient.Stub.asInterface(binder) ?: return null
            sClient = client
            Logger.d(TAG, "createBinderClient $sClient")
            // The death recipient clears sClient, so the next call binds again instead of using a
            // dead proxy.
            binder.linkToDeath(BinderDeathRecipient(binder), 0)
            // The listener is registered on every fresh binding, because a new main-process binder
            // has no record of it.
            sClient?.registerReceiveListener(listener)
        } catch (e: RemoteException) {
            return null
        }
        return sClient
    }

    /**
     * 获取可用的 client，如果 client 已死或为 null，自动重新初始化
     */
    private fun getAliveClient(): IClient? {
        // Pings without taking the lock and enters the synchronized obtainClient only when the
        // ping fails.
        val client = sClient
        val binder = client?.asBinder()
        if (binder?.pingBinder() == true) {
            return client
        }
        return obtainClient()
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    private class MainThreadRunnable(private val runnable: Runnable) : Runnable {
        override fun run() {
            runnable.run()
        }
    }

    private fun runOnMain(runnable: Runnable) {
        postRunnable(runnable)
    }

    private fun postRunnable(runnable: Runnable) {
        // The lazy handler is created on the first post, and every task runs on the main looper.
        mHandler.post(MainThreadRunnable(runnable))
    }

    private class BinderDeathRecipient(
        private val clientBinder: IBinder,
    ) : IBinder.DeathRecipient {
        override fun binderDied() {
            Logger.d(TAG, "binderDied")
            clientBinder.unlinkToDeath(this, 0)
            sClient = null
        }
    }

    /**
     * Only a negative result is throttled. If the probe returned false at uptime 1000, a call at
     * 1500 returns false without probing, while a call at 2000 probes again. True and null results
     * are probed again on every call.
     */
    private fun checkMainProcessAlive(context: Context): Boolean? {
        val now = SystemClock.uptimeMillis()
        val lastAlive = sLastMainProcessAlive
        if (lastAlive == false && now - sLastMainProcessAliveCheckTime < MAIN_PROCESS_ALIVE_CHECK_INTERVAL_MS) {
            return false
        }

        return MainProcessAliveMarker.isMainProcessAlive(context).also {
            sLastMainProcessAlive = it
            sLastMainProcessAliveCheckTime = now
        }
    }

    /**
     * Skips binding only when the probe says false or the context is missing; null from the probe
     * still allows binding.
     */
    private fun shouldSkipBinding(): Boolean {
        if (!SandboxFlavor.isBytesFlavor()) {
            return false
        }

        val context = VirtualCoreManager.appContext
            ?: run {
                Logger.w(TAG, "skip createBinderClient because init context is unavailable in bytes flavor")
                return true
            }

        val mainProcessAlive = checkMainProcessAlive(context)
        if (mainProcessAlive == false) {
            Logger.d(TAG, "skip createBinderClient because main process is not running in bytes flavor")
        }
        return mainProcessAlive == false
    }

    @JvmStatic
    fun getUtmSource(): String? {
        // These accessors call obtainClient on each use, and RemoteException from the remote
        // method itself is not caught here.
        return obtainClient()?.u5UtmSource
    }

    /**
     * 判断主进程是否安装了该应用
     */
    @JvmStatic
    fun isAppInstalled(pkg: String?): Boolean {
        return obtainClient()?.isAppInstalled(pkg) ?: false
    }

    @JvmStatic
    fun isFromShortcut(packageName: String?): Boolean {
        return obtainClient()?.isFromShortcut(packageName) ?: false
    }

    @JvmStatic
    fun getInstalledAppInfo(pkg: String): InstalledAppInfo? {
        return obtainClient()?.getInstalledAppInfo(pkg)
    }

    @JvmStatic
    fun getShortcutPermission(): Int {
        return obtainClient()?.checkShortcutPermission() ?: 2
    }

    @JvmStatic
    fun isShortcutExit(id: String?): Boolean {
        if (id.isNullOrEmpty()) {
            return false
        }
        return obtainClient()?.isShortcutExit(id) ?: false
    }

    @JvmStatic
    fun getVaGameInfo(packageName: String?): VaGameInfo? {
        // Once a value is cached, it is returned for any packageName without another remote call.
        if (mVGameInfo != null) {
            return mVGameInfo
        }
        val resultVaGameInfo = obtainClient()?.getVaGameInfo(packageName)
        if (resultVaGameInfo != null) {
            mVGameInfo = resultVaGameInfo
        }
        return mVGameInfo
    }

    /**
     * 获取崩溃时绑定信息
     */
    @JvmStatic
    fun getCrashBindInfo(): CrashBindInfo {
        // When no client is available, a CrashBindInfo with empty strings and an empty map is
        // returned.
        return obtainClient()?.crashBindInfo ?: CrashBindInfo("", "", "", emptyMap())
    }

    @JvmStatic
    fun getOutsideVisiblePackages(): List<String> {
        // Caches only a non-null string. Splitting "a,b" yields ["a","b"], and an empty string
        // yields [""].
        val outsideVisiblePackages = mOutsidePackages
            ?: obtainClient()?.outsideVisiblePackage?.also {
                mOutsidePackages = it
            }
        return outsideVisiblePackages?.split(",") ?: emptyList()
    }

    /**
     * 主进程和沙盒相互通信接口
     */
    @JvmStatic
    fun sendMsgToMain(msgType: Int, msg: String?) {
        // The log message itself calls obtainClient, so a bind attempt happens before the send;
        // any exception from the send is printed and dropped.
        Logger.d(TAG, "sendMsgToMain: msgType = $msgType, msg = $msg mInterface = ${obtainClient()}")
        try {
            obtainClient()?.sendMsgToMain(msgType, msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getBrowserPackages(packageName: String?): List<String> {
        if (mBrowserPackage != null) {
            return mBrowserPackage!!
        }
        // The list is cached even when it is empty because no client was available, so later calls
        // do not ask the main process again.
        mBrowserPackage = obtainClient()?.getBrowserPkgs(packageName)?.toList() ?: ArrayList()
        return mBrowserPackage!!
    }

    @JvmStatic
    fun trackEvent(eventId: String?, datas: Map<*, *>?) {
        // Both the event id and the data must be non-empty, or nothing is sent.
        if (eventId.isNullOrEmpty() || datas.isNullOrEmpty()) {
            return
        }
        obtainClient()?.trackEvent(eventId, datas)
    }

    /** A log event of the sandbox's own views, reported through the main process like trackEvent. */
    @JvmStatic
    fun logEvent(eventId: String?, params: Map<String, String>?) {
        trackEvent(eventId, params)
    }

    @JvmStatic
    fun logSandbox(level: String?, tag: String?, msg: String?) {
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
            return
        }
        try {
            // On RemoteException sClient is dropped, so the next call pings and binds again.
            getAliveClient()?.logSandbox(level, tag, msg)
        } catch (e: RemoteException) {
            sClient = null
            Logger.w(TAG, "logSandbox RemoteException: ${e.message}")
        } catch (e: Exception) {
            Logger.w(TAG, "logSandbox RuntimeException: ${e.message}")
        }
    }

    @JvmStatic
    fun bindClient() {
        // Lets callers bind early; the returned client is discarded.
        obtainClient()
    }

    /**
     * 通过主进程的 uploadSandboxCrashFile() 上传崩溃文件
     * @param path 本地崩溃文件路径
     * @return 上传结果，失败返回 null
     */
    @JvmStatic
    fun uploadCrashFile(path: String?): String? {
        if (path.isNullOrBlank()) return null
        return try {
            // Any failure, remote or runtime, yields null, and a RemoteException also drops
            // sClient.
            getAliveClient()?.uploadSandboxCrashFile(path)
        } catch (e: RemoteException) {
            sClient = null
            Logger.w(TAG, "uploadSandboxCrashFile RemoteException: ${e.message}")
            null
        } catch (e: Exception) {
            Logger.w(TAG, "uploadSandboxCrashFile RuntimeException: ${e.message}")
            null
        }
    }
}
