/*
 * Serves as the main-process side of the sandbox IPC interface: sandboxed game processes call in
 * through the binder stub to query installed apps, game metadata, shortcuts, browsers and
 * crash-binding data, and push messages back through sendMsgToMain. Outgoing messages reach
 * sandbox processes through the remote callback list that registerReceiveListener fills and
 * sendMsgToVapp walks. Work that touches UI or preferences is posted to the main looper, because
 * binder calls arrive on binder pool threads. One shared instance is exposed through the
 * companion's lazy sBinder.
 */
package com.netease.gl.sandbox.ipc

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteCallbackList
import android.text.TextUtils

import com.elrozo.virtual.client.core.VirtualCore
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.build.ChannelGetter
import com.netease.gl.glbase.build.YXFDeviceInfo
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.sandbox.IClient
import com.netease.gl.sandbox.IReceiveListener
import com.netease.gl.sandbox.ShortcutHelper
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.activity.SandboxInstallGameActivity
import com.netease.gl.sandbox.bean.CrashBindInfo
import com.netease.gl.sandbox.bean.InstalledAppInfo
import com.netease.gl.sandbox.bean.VaGameInfo
import com.netease.gl.sandbox.helper.U5UtmTracer
import com.netease.gl.sandbox.log.SandboxLogHelper
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.shortcut.ImageUtils
import com.netease.gl.service.base.shortcut.ShortcutUtils
import com.netease.gl.service.base.shortcut.setting.ShortcutPermission
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.helper.UnInstallCallback
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.text.DecimalFormat

import com.plugin.component.ComponentManager

class SandboxBinder : IClient.Stub() {

    /**
     * Posts binder-thread work, such as the shortcut message, onto the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds listeners across processes, and the platform's RemoteCallbackList drops any listener
     * whose hosting process dies.
     */
    private val mReceiveListeners = RemoteCallbackList<IReceiveListener>()
    /**
     * Collects subscriptions from handleAddShortCut so they stay reachable as one group.
     */
    private val mDisposableList = CompositeDisposable()

    /**
     * Resolves every activity that handles the built intent and returns their package names, in
     * resolver order; a package with several matching activities appears once per activity.
     */
    private fun getBrowserPackages(context: Context?): List<String> {
        val browsers = mutableListOf<String>()
        val browserIntent = Intent(Util.d(""), Uri.parse(Util.d("")))
        val resolveInfoList = context?.packageManager?.queryIntentActivities(browserIntent, 0)
        resolveInfoList?.map { it.activityInfo.packageName }?.toList()?.let {
            return@getBrowserPackages it
        }
        // Reached only when the context or its package manager is null, or the query gave null, so
        // the caller gets an empty list.
        return browsers
    }

    /**
     * Cache of browser package names; an empty result is treated like an absent one and queried
     * again on the next call.
     */
    private var mBrowserPackages: List<String>? = null
    override fun getBrowserPkgs(pkgName: String?): List<String> {
        if (mBrowserPackages == null || mBrowserPackages?.isEmpty() == true) {
            mBrowserPackages = getBrowserPackages(AppProfile.getContext())
        }
        LogUtil.d(TAG, "${Util.d("")}$mBrowserPackages")
        return mBrowserPackages ?: mutableListOf()
    }

    /**
     * Bundles the current uid, channel and device id with a one-entry map into the object returned
     * to the caller, logging it before return.
     */
    override fun getCrashBindInfo(): CrashBindInfo {
        val userInfo = mutableMapOf<String, String>()
        userInfo[Util.d("")] = Util.d("")
        return CrashBindInfo(RepoHelper.getUid(), ChannelGetter.getChannel(ComponentManager.application), YXFDeviceInfo.getDeviceId(), userInfo).also {
            LogUtil.i(TAG, "${Util.d("")}$it")
        }
    }

    /**
     * Returns the file's length in gigabytes as formatted text, or an empty string when the path
     * is null or reading fails.
     */
    fun getFileSizeInGB(sourceDir: String?): String {
        var fileSize = ""
        if (sourceDir != null) {
           fileSize = try {
                val size = File(sourceDir).length().toDouble()
                val decimalFormat = DecimalFormat(Util.d(""))
                // 1024*1024*1024 is 1073741824, which still fits in Int; for example a
                // 1610612736-byte file gives 1.5 before formatting.
                val result = size / (1024 * 1024 * 1024)
                decimalFormat.format(result) + Util.d("")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        return fileSize
    }

    /**
     * Returns null for a null name or an unknown package; when the package manager itself is null,
     * an object with null name and icon and an empty size is returned instead.
     */
    override fun getInstalledAppInfo(packageName: String?): InstalledAppInfo? {
        if (packageName == null) {
            return null
        }
        val context = AppProfile.getContext()
        val pm = context?.packageManager
        val packageInfo = try {
            pm?.getPackageInfo(packageName, 0)
        } catch (e: android.content.pm.PackageManager.NameNotFoundException) {
            return null
        }
        val applicationInfo = packageInfo?.applicationInfo
        val appName = applicationInfo?.loadLabel(pm)?.toString()
        val drawable = applicationInfo?.loadIcon(pm)
        val bytesIcon = drawable?.let {
            val bitmap = ImageUtils.drawable2Bitmap(it)
            val bos = ByteArrayOutputStream()
            // PNG ignores the quality argument, so this first lossless pass is kept whenever it is
            // already small enough.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            var options = 100
            // lower the JPEG quality until the icon fits into 100 KB
            while (bos.toByteArray().size / 1024 > 100) {
                bos.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos)
                options -= 10
            }
            bos.toByteArray()
        }
        val fileSize = getFileSizeInGB(applicationInfo?.sourceDir)
        return InstalledAppInfo(appName, fileSize, bytesIcon)
    }

    /**
     * Picks the last item with a matching name from config entity 236 and returns its content, or
     * null when the entity, list or item is missing.
     */
    override fun getOutsideVisiblePackage(): String? {
        val context = ContextProvider.getGlobalContext()
        return Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(context, 236)
                ?.itemList?.lastOrNull { it.name == Util.d("") }
                ?.content.also { LogUtil.d(TAG, "${Util.d("")}$it") }
    }

    /**
     * The result is a fixed string that does not depend on the uid passed in; only the home repo
     * and current uid are logged.
     */
    override fun getToken(uid: String?): String {
        LogUtil.d(TAG, "${Util.d("")}${RepoHelper.getHomeRepo()}${Util.d("")}${RepoHelper.getUid()}")
        return Util.d("")
    }

    override fun getU5UtmSource(): String {
        return U5UtmTracer.getUtmSource()
    }

    /**
     * Reads the game-center cache and falls back to the home repo's synchronous list only when the
     * cache is null, not when it is empty. Among several matches the last one wins, and an entry
     * needs a non-empty app key that lacks the given marker.
     */
    private fun getGameInfoByPackageName(packageName: String?): GameInfoEntity? {
        val cache = Sdks.serviceGameCenterSdk.gameCenterCache().allCache ?: RepoHelper.getHomeRepo()?.gameCenterListSync
        return cache?.lastOrNull {
            TextUtils.isEmpty(it.getAppKey()).not() &&
                    it.getAppKey().orEmpty().contains(Util.d("")) == false &&
                    it.getPackageName() == packageName
        }
    }

    override fun getVaGameInfo(packageName: String?): VaGameInfo? {
        if (packageName == null) return null
        return toVaGameInfo(getGameInfoByPackageName(packageName))
    }

    private fun checkIsValid(listener: IReceiveListener?): Boolean {
        return true
    }

    override fun isAppInstalled(pkgName: String?): Boolean {
        return InstallUtil.isAppInstalled(AppProfile.getContext(), pkgName)
    }

    override fun isFromShortcut(pkgName: String?): Boolean {
        LogUtil.d(TAG, "${Util.d("")}$pkgName")
        return VirtualCoreManager.isFromShortcut(pkgName)
    }

    override fun isShortcutExit(id: String?): Boolean {
        LogUtil.d(TAG, "${Util.d("")}$id")
        return ShortcutUtils.isShortcutExit(ContextProvider.getGlobalContext(), id)
    }

    /**
     * Both an exception and a null result from the permission check collapse to 2.
     */
    override fun checkShortcutPermission(): Int {
        return try {
            ShortcutPermission.check(ContextProvider.getGlobalContext())
        } catch (e: Throwable) {
            null
        } ?: 2
    }

    override fun registerReceiveListener(listener: IReceiveListener?) {
        LogUtil.d(TAG, "${Util.d("")}$listener ${listener?.packageName}")
        if (checkIsValid(listener)) {
            mReceiveListeners.register(listener)
        }
    }

    /**
     * Only entries whose key and value are both Strings are forwarded; for example {"a": "b", "n":
     * 1} is sent as {"a": "b"}.
     */
    override fun trackEvent(eventId: String?, datas: MutableMap<Any, Any>?) {
        if (eventId.isNullOrEmpty() || datas == null) return
        try {
            Sdks.serviceLogSdk
                    .eventTracker()
                    .trackEvent(
                            eventId,
                            datas.filter { it.key is String }
                                    .filter { it.value is String }
                                    .mapKeys { it.key as String }
                                    .mapValues { it.value as String }
                    )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same matching rule as getGameInfoByPackageName, but applied asynchronously to the home
     * repo's list; returns null when there is no home repo.
     */
    private fun getGameInfoByPkg(pkgName: String?): Observable<GameInfoEntity?>? {
        return RepoHelper.getHomeRepo()?.gameCenterList?.map { list ->
            if (list == null) return@map null
            list.lastOrNull {
                TextUtils.isEmpty(it.getAppKey()).not()
                        && it.getAppKey().orEmpty().contains(Util.d("")) == false
                        && it.getPackageName() == pkgName
            }
        }
    }

    /**
     * Loads the game on an IO thread, then adds its shortcut on the main thread; nothing happens
     * when the package name is null or no home repo exists.
     */
    fun handleAddShortCut(pkgName: String?) {
        pkgName ?: return
        getGameInfoByPkg(pkgName)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe {
                    val context = AppProfile.getContext()
                    LogUtil.d(TAG, "${Util.d("")}${it?.getPackageName()}")
                    ShortcutHelper.addShortcut(context, it)
                }
                ?.let {
                    mDisposableList.add(it)
                }
    }

    override fun unregisterReceiveListener(listener: IReceiveListener?) {
        if (mReceiveListeners.unregister(listener)) {
            LogUtil.d(TAG, Util.d(""))
        } else {
            LogUtil.d(TAG, Util.d(""))
        }
    }

    /**
     * Kills the sandboxed app for the sandbox user, then after one second starts the activity that
     * installs the real game.
     */
    private fun installGameAndUninstallSandbox(pkgName: String?) {
        if (pkgName.isNullOrEmpty()) {
            return
        }
        val toKillPkg = pkgName
        VirtualCore.get().killApp(toKillPkg, VirtualCoreManager.userId)
        // The one-second delay gives the kill time to take effect before the install screen opens.
        Handler(Looper.getMainLooper()).postDelayed({
            val context = GLAppProfile.getContext()
            SandboxInstallGameActivity.launch(context, toKillPkg)
        }, 1000)
    }

    /**
     * Dispatches on msgType; any value other than 3, 4, 5, 6 or 10 is ignored.
     */
    override fun sendMsgToMain(msgType: Int, msg: String?) {
        LogUtil.d(TAG, "${Util.d("")}$msgType${Util.d("")}$msg")
        when (msgType) {
            // add a shortcut for the game
            3 -> {
                mHandler.post {
                    handleAddShortCut(msg)
                }
            }
            4 -> {
                installGameAndUninstallSandbox(msg)
            }
            // report how long the sandbox game was played
            5 -> {
                msg?.let {
                    val gameInfo = getGameInfoByPackageName(msg)
                    gameInfo?.let {
                        Handler(Looper.getMainLooper()).post {
                            // The preference key is built per package, so each game keeps its own
                            // start time.
                            val key = String.format(Util.d(""), gameInfo.getPackageName())
                            val startTime = GlSharePreferencesUtil.getLong(
                                    AppProfile.getContext(),
                                    key,
                                    0L
                            )
                            // Zero means no session is recorded, so a repeated close message
                            // reports nothing.
                            if (startTime > 0) {
                                LogUtil.d(TAG, "${Util.d("")}${msg}${Util.d("")}${startTime}")
                                try {
                                    SandboxLogHelper.sandbox_close(
                                            gameInfo.getSquareId(),
                                            gameInfo.getPackageName(),
                                            VirtualCoreManager.getSandboxAppPackageInfo(gameInfo.getPackageName().orEmpty(), 0)?.versionName,
                                            startTime
                                    )
                                    // Resetting to zero after reporting keeps the session from
                                    // being reported twice; if reporting throws, the reset is
                                    // skipped and the old start time remains.
                                    GlSharePreferencesUtil.putLong(
                                            AppProfile.getContext(),
                                            key,
                                            0L
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            // uninstall the game and report the uninstall event
            6 -> {
                msg?.let {
                    // The uninstall event is posted only when the callback reports success, and it
                    // is sent on an IO thread.
                    Sdks.serviceGameCenterSdk.uninstallHelper().unInstall(AppProfile.getContext(), msg, object : UnInstallCallback {
                        override fun onUnInstall(code: Int) {
                            if (code == UnInstallCallback.CODE_SUCCESS) {
                                val repo = RepoHelper.getClientEventRepo()
                                repo?.let {
                                    repo.postUninstallEventWithPkgName(msg)?.subscribeOn(Schedulers.io())?.subscribe()
                                }
                            }
                        }
                    })
                }
            }
            10 -> {
                // Uses the sandbox package's own Sdks object, not the service-base one imported
                // above.
                com.netease.gl.sandbox.Sdks.servicePerformanceSdk.getSandBoxTracker().startSandBoxEnd()
            }
        }
    }

    /**
     * Delivers the message to every registered listener in turn; beginBroadcast and
     * finishBroadcast must be paired, which the finally block guarantees even if the loop throws.
     */
    override fun sendMsgToVapp(msgType: Int, msg: String?) {
        val listenersCount = mReceiveListeners.beginBroadcast()
        try {
            for (i in 0 until listenersCount) {
                val listener = mReceiveListeners.getBroadcastItem(i)
                listener?.let {
                    try {
                        if (!checkIsValid(listener)) {
                            unregisterReceiveListener(listener)
                        } else {
                            LogUtil.d(TAG, "${Util.d("")}$msgType${Util.d("")}$msg")
                            listener.onReceive(msgType, msg)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } finally {
            mReceiveListeners.finishBroadcast()
        }
    }

    /**
     * Maps a game entity to the parcelable sent across processes, returning null for null input;
     * the main activity is read out of sandBoxConfig in addition to passing the whole config.
     */
    fun toVaGameInfo(entity: GameInfoEntity?) : VaGameInfo? {
        return entity?.let {
            VaGameInfo(
                entity.getAppKey(),
                entity.getName(),
                entity.getIcon(),
                entity.getSquareId(),
                entity.sandBoxConfig?.gameClientMainActivity,
                entity.sandBoxConfig,
                entity.getU5MiniClientVersion(),
                entity.getU5MiniClientScheme()
            )
        }
    }

    companion object {

        val TAG: String = StringDecrept.de("")

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val sBinderDelegate by lazy {
            SandboxBinder()
        }

        val sBinder: SandboxBinder
            get() {
                return sBinderDelegate
            }
    }
}
