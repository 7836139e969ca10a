/*
 * Serves the host side of the IClient binder interface that sandboxed apps call; when called from
 * another process, these methods run on binder threads. sendMsgToMain dispatches by message type
 * to main-looper handlers, Rx subscriptions or uninstall callbacks. The query methods answer
 * synchronously from the package manager, config, repos and the game-center cache.
 * IReceiveListener callbacks kept in a RemoteCallbackList carry messages back through
 * sendMsgToVapp. The package-to-game lookup feeds both duration reporting and getVaGameInfo, and
 * the crash upload path first fetches pre-signed URLs, then PUTs the file with its own OkHttp
 * client.
 */
package com.netease.gl.sandbox.ipc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.RemoteCallbackList
import android.text.TextUtils
import com.netease.gl.glbase.build.ChannelGetter
import com.netease.gl.glbase.build.YXFDeviceInfo
import io.reactivex.Observable
import com.elrozo.virtual.client.core.VirtualCore
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import com.netease.gl.sandbox.IClient
import com.netease.gl.sandbox.IReceiveListener
import com.netease.gl.sandbox.ShortcutHelper
import com.netease.gl.sandbox.VirtualCoreManager
import com.netease.gl.sandbox.bean.CrashBindInfo
import com.netease.gl.sandbox.bean.InstalledAppInfo
import com.netease.gl.sandbox.bean.VaGameInfo
import com.netease.gl.sandbox.helper.U5UtmTracer
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.shortcut.ImageUtils
import com.netease.gl.service.base.shortcut.ShortcutUtils
import com.netease.gl.service.base.shortcut.setting.ShortcutPermission
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.plugin.component.ComponentManager
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class SandboxIpcBinder : IClient.Stub() {

    /**
     * Main-looper handler used to run shortcut creation off the binder thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 使用RemoteCallbackList管理注册的回调
     */
    private val mReceiveListeners = RemoteCallbackList<IReceiveListener>()

    /**
     * Cached browser package list, refilled by getBrowserPkgs whenever it is null or empty, so a
     * device with no browser queries the package manager on every call.
     */
    private var mBrowserPackages: List<String>? = null

    /**
     * Holds the subscriptions created by handleAddShortCut.
     */
    private val mDisposableList = CompositeDisposable()

    // xcrash 上传专用 client
    private val xcrashUploadClient: OkHttpClient by lazy { createUploadClient() }

    companion object {

        private val TAG = "SandboxBinder"
        /**
         * Lazy singleton: every getInstance call returns the same binder, so listeners, caches and
         * disposables are shared by all callers.
         */
        private val sBinder by lazy { SandboxIpcBinder() }

        fun getInstance(): SandboxIpcBinder {
            return sBinder
        }

        fun getTag(): String {
            return TAG
        }

        private const val XCRASH_BUCKET_NAME = "a19-client-log"
        private const val XCRASH_S3_KEY_PREFIX = "log/android_xcrash/"
        /**
         * Six days in milliseconds (518,400,000), added to the current time to form the absolute
         * expiry passed to getPreSignedUrls.
         */
        private val XCRASH_PRE_SIGNED_URL_EXPIRE = TimeUnit.DAYS.toMillis(6)

        /**
         * Timeouts are 15 s to connect and 30 s each for reading and writing, which bound the
         * blocking upload in uploadSandboxCrashFile.
         */
        private fun createUploadClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }


    override fun getBrowserPkgs(pkgName: String): List<String>? {
        if (mBrowserPackages.isNullOrEmpty()) {
            mBrowserPackages = queryBrowserPackages(AppContextHolder.getContext())
        }
        Logger.d(TAG, "getBrowserPkgs $mBrowserPackages")
        return mBrowserPackages ?: arrayListOf()
    }

    /**
     * RemoteCallbackList keys each listener by its binder and drops it when the owning process
     * dies, so no manual cleanup is needed for dead clients.
     */
    override fun registerReceiveListener(listener: IReceiveListener?) {
        Logger.d(TAG, "registerReceiveListener $listener ${listener?.packageName}")
        if (isListenerActive(listener)) {
            mReceiveListeners.register(listener)
        }
    }

    override fun unregisterReceiveListener(listener: IReceiveListener?) {
        // unregister returns false when the listener was not registered; only the log line
        // differs.
        if (mReceiveListeners.unregister(listener)) {
            Logger.d(TAG, "解除注册成功")
        } else {
            Logger.d(TAG, "解除注册失败")
        }
    }

    /**
     * 向所有已注册的监听发送msg
     */
    override fun sendMsgToVapp(msgType: Int, msg: String?) {
        // beginBroadcast snapshots the registered callbacks and must be paired with exactly one
        // finishBroadcast; both exit paths of this method call it.
        val beginBroadcast = mReceiveListeners.beginBroadcast()
        for (i in 0 until beginBroadcast) {
            try {
                mReceiveListeners.getBroadcastItem(i)?.let {
                    // A failure in one listener, such as a remote process that has died, is
                    // printed and skipped so the remaining listeners still get the message.
                    try {
                        if (isListenerActive(it)) {
                            Logger.d(TAG, "sendMsg: $msgType, $msg")
                            it.onReceive(msgType, msg)
                        } else {
                            unregisterReceiveListener(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Throwable) {
                // Ends the broadcast before rethrowing, so a later beginBroadcast is not rejected
                // because a broadcast is still open.
                mReceiveListeners.finishBroadcast()
                throw e
            }
        }
        mReceiveListeners.finishBroadcast()
    }

    override fun getOutsideVisiblePackage(): String? {
        // 236 为外部可见包名所在的配置
        val item = Sdks.serviceConfigSdk.configManager().
            getConfigEntity(ContextProvider.getGlobalContext(), 236)?.itemList?.lastOrNull {
            TextUtils.equals(it.name, "outside_visible_package")
        }
        Logger.d(TAG, "getOutsideVisiblePackage: ${item?.content}")
        return item?.content
    }

    override fun trackEvent(eventId: String?, datas: MutableMap<Any?, Any?>?) {
        try {
            // A null or empty event id, or a null map, sends nothing.
            if(eventId.isNullOrEmpty() || datas == null) return
            val map: LinkedHashMap<String, String> = LinkedHashMap()
            // Only entries whose key and value are both String are copied, in iteration order; for
            // example {"a":"1","b":2} tracks only a=1.
            for (entry: MutableMap.MutableEntry<Any?, Any?> in datas.entries) {
                if(entry.key is String && entry.value is String) {
                    map.put(entry.key as String, entry.value as String)
                }
            }
            Sdks.serviceLogSdk.eventTracker()
                .trackEvent(eventId, map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun findGameByPackage(packageName: String): GameInfoEntity? {
        // 从缓存district去寻找
        val gameCenterInfoEntityList = Sdks.serviceGameCenterSdk.gameCenterCache().allCache?.takeIf { it.isNotEmpty() }
        val list = (gameCenterInfoEntityList ?: RepoHelper.getHomeRepo()?.getGameCenterListSync()) as Collection<*>?
        var found: GameInfoEntity? = null
        if (list != null) {
            for (item in list) {
                val entity = item as GameInfoEntity
                if (TextUtils.isEmpty(entity.appKey)){
                    continue
                }
                // The loop does not break, so the last qualifying entry wins. This matches
                // findGameInList, which scans in reverse and returns its first hit. Entries with
                // an empty appKey or one containing "_wd" never match.
                if (!entity.appKey!!.contains("_wd")&& entity.packageName == packageName){
                    found = entity
                }
            }
        }
        return found
    }

    /**
     * 客户端直接发送msg到宿主进程，由宿主进程处理
     */
    override fun sendMsgToMain(msgType: Int, msg: String?) {
        Logger.d(TAG, "sendMsgToMain Receive: $msgType, $msg")
        // Work that touches UI or must leave the binder thread is posted to the main looper;
        // message types not listed here are ignored.
        when(msgType) {
            // 结束沙箱应用并打开安装页
            4 -> {
                // Kills the sandbox app at once, then opens the install page one second later.
                killAppDelayed(msg)
            }
            // 查询游戏状态后上报客户端事件
            6 -> {
                val packageName = msg ?: return
                val gameCenterSdk = Sdks.serviceGameCenterSdk
                // ClientEventCallback posts the uninstall client event only when the uninstall
                // reports success.
                gameCenterSdk.uninstallHelper().unInstall(AppContextHolder.getContext(), packageName, ClientEventCallback(packageName))
            }
            // 上报游戏时长
            5 -> {
                val packageName = msg ?: return
                // An unknown package means no duration is reported.
                val entity = findGameByPackage(packageName)
                entity?.let {
                    Handler(Looper.getMainLooper()).post(DurationReportRunnable(entity, packageName))
                }
            }
            // 添加桌面快捷方式
            3 -> {
                mHandler.post { handleAddShortCut(msg) }
            }
            10 -> {
                com.netease.gl.sandbox.Sdks.servicePerformanceSdk.getSandBoxTracker().startSandBoxEnd()
            }
        }
    }

    override fun getToken(uid: String?): String {
        Logger.d(TAG, "repo : ${RepoHelper.getHomeRepo()}, uid: ${RepoHelper.getUid()}")
        return "demo test token"
    }

    override fun getInstalledAppInfo(packageName: String?): InstalledAppInfo? {
        packageName ?: return null
        val packageInfo: PackageInfo?
        val packageManager: PackageManager?
        packageManager = AppContextHolder.getContext()?.packageManager
        // An unknown package returns null, while a missing package manager still yields an
        // InstalledAppInfo, with null name and icon and an empty size.
        packageInfo = try {
            packageManager?.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        val appInfo = packageInfo?.applicationInfo
        val appName = appInfo?.loadLabel(packageManager)?.toString()
        var byteArray: ByteArray? = null
        val drawable = appInfo?.loadIcon(packageManager)
        if(drawable != null) {
            val bitmap = ImageUtils.drawable2Bitmap(drawable)
            val baos = ByteArrayOutputStream()
            // Starts with lossless PNG; only output over the limit is re-encoded as JPEG at
            // falling quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            var options = 100
            // Integer KB division stops the loop once the data is 103,423 bytes or less. A 150 KB
            // PNG is re-encoded as JPEG at quality 100, then 90, 80 and so on until it fits.
            while (baos.toByteArray().size / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset() // 重置baos即清空baos
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    options,
                    baos
                ) // 这里压缩options%，把压缩后的数据存放到baos中
                options -= 10 // 每次都减少10
            }
            byteArray = baos.toByteArray()
        }
        val appSize = getFileSizeInGB(appInfo?.sourceDir)
        val installedAppInfo = InstalledAppInfo(appName, appSize, byteArray)
        return installedAppInfo
    }


    /**
     * Divides the byte length by 1,073,741,824 and formats it with two decimals. For example,
     * 1,610,612,736 bytes gives "1.50 GB", half a gigabyte gives ".50 GB" because the # pattern
     * drops a zero integer digit, and a missing file has length 0 and gives ".00 GB".
     */
    fun getFileSizeInGB(sourceDir: String?): String {
        sourceDir ?: return ""
        try {
            var file = File(sourceDir)
            val length = file.length()
            val sizeInGb = length.toDouble() / (1024 * 1024 * 1024)
            val df = DecimalFormat("#.00")
            return df.format(sizeInGb)  + " GB"
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }


    override fun checkShortcutPermission(): Int {
        return try {
            // Any Throwable from the permission check, not only Exception, is reported as 2.
            return ShortcutPermission.check(ContextProvider.getGlobalContext())
        } catch (e: Throwable) {
            2
        }
    }

    override fun isAppInstalled(pkgName: String?): Boolean {
        return InstallUtil.isAppInstalled(AppContextHolder.getContext(), pkgName)
    }

    override fun isFromShortcut(pkgName: String?): Boolean {
        Logger.d(TAG, "isFromShortcut: $pkgName")
        return VirtualCoreManager.isShortcutLaunch(pkgName)
    }

    override fun isShortcutExit(id: String?): Boolean {
        Logger.d(TAG, "isShortcutExit: $id")
        return ShortcutUtils.isShortcutExit(ContextProvider.getGlobalContext(),id)
    }


    override fun getVaGameInfo(packageName: String?): VaGameInfo? {
        packageName ?: return null
        // A package with no matching game gives null through toVaGameInfo.
        return findGameByPackage(packageName).toVaGameInfo()
    }

    override fun getU5UtmSource(): String {
        // Read where the launch recorded it: the game entries record the source through U5UtmTracer.
        return U5UtmTracer.getUtmSource()
    }

    private fun queryBrowserPackages(context: Context?): List<String>? {
        // Lists installed browsers by resolving activities for a plain https VIEW intent; a null
        // context gives an empty list.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/"))
        val apps = context?.packageManager?.queryIntentActivities(intent, 0)?.map {
            it.activityInfo.packageName
        }?.toMutableList()
        return apps ?: arrayListOf()
    }

    private fun findGameObservable(packageName: String): Observable<*>? {
        // Maps each emitted home-repo list to the matching game, and returns null when there is no
        // home repo.
        return RepoHelper.getHomeRepo()?.gameCenterList?.map(LambdaFunction {
            findGameInList(packageName, it as List<*>?);
        })
    }

    /**
     * 在列表中倒序查找匹配包名的游戏
     */
    private fun findGameInList(s: String, list: List<*>?): GameInfoEntity? {
        if (list == null) return null

        for (item in list.asReversed()) {
            val entity = item as GameInfoEntity
            if (TextUtils.isEmpty(entity.appKey)) continue

            if (!entity.appKey!!.contains("_wd") && entity.packageName == s) {
                return entity
            }
        }
        return null
    }

    fun handleAddShortCut(packageName: String?) {
        packageName ?: return
        val observable =
            findGameObservable(packageName)
        // The match is delivered on RxSchedulers.observeScheduler() and handed to addShortcut. A
        // missing home repo makes the whole call a no-op.
        val disposable = observable
            ?.observeOn(RxSchedulers.observeScheduler())?.subscribe(LambdaConsumer{ addShortcut(it as GameInfoEntity?) })
        disposable?.let {
            mDisposableList.add(it)
        }
    }

    private fun killAppDelayed(pkgName: String?) {
        if(!pkgName.isNullOrEmpty()) {
            // Uses the sandbox user id from VirtualCoreManager; the install page is posted to the
            // main looper 1000 ms after this kill request.
            VirtualCore.get().killApp(pkgName, VirtualCoreManager.userId)
            Handler(Looper.getMainLooper()).postDelayed(InstallGameRunnable(pkgName), 1000L)
        }
    }

    private fun addShortcut(entity: GameInfoEntity?) {
        val context = AppContextHolder.getContext()
        Logger.d(TAG, "addShortCut: ${entity?.packageName}")
        ShortcutHelper.createShortcut(context, entity)
    }

    private fun isListenerActive(listener: IReceiveListener?): Boolean {
        return true

    }

    override fun getCrashBindInfo(): CrashBindInfo {
        // DEBUG_MODE is always reported as "false", alongside the uid, channel and device id.
        val customInfoMap = mutableMapOf(
            "DEBUG_MODE" to "false"
        )
        val bindInfo = CrashBindInfo(
            RepoHelper.getUid(),
            ChannelGetter.getChannel(ComponentManager.application),
            YXFDeviceInfo.getDeviceId(),
            customInfoMap
        )
        Logger.i(TAG, "getCrashBindInfo: $bindInfo")
        return bindInfo
    }

    override fun logSandbox(level: String?, tag: String?, msg: String?) {
        // Messages without a tag or text are dropped. The level letters V, D, I, W and E select
        // the logger method, and any other or null level logs at info.
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) return
        when (level) {
            "V" -> Logger.v(tag, msg)
            "D" -> Logger.d(tag, msg)
            "I" -> Logger.i(tag, msg)
            "W" -> Logger.w(tag, msg)
            "E" -> Logger.e(tag, msg)
            else -> Logger.i(tag, msg)
        }
    }

    /**
     * 上传沙箱 xcrash 崩溃文件到 S3 并返回下载链接
     *
     * 1. 通过 feedRepo.getPreSignedUrls(bucketName, expire, key) 获取预签名上传链接和下载链接
     * 2. 使用 OkHttp 上传文件
     * 3. 上传成功时返回下载链接
     */
    override fun uploadSandboxCrashFile(filePath: String?): String? {
        if (filePath.isNullOrBlank()) {
            Logger.w(TAG, "uploadSandboxCrashFile empty path")
            return null
        }
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            Logger.w(TAG, "uploadSandboxCrashFile file not found: $filePath")
            return null
        }
        // startTime feeds the elapsed time logged on every outcome after the file checks.
        val startTime = System.currentTimeMillis()
        return try {
            val uid = RepoHelper.getUid()
            val safeUid = if (uid.isNullOrBlank()) "unknown" else uid
            // For example, uid 42 and file crash.log give log/android_xcrash/42_<current
            // millis>_crash.log. The timestamp keeps repeated uploads of the same file name apart,
            // and a blank uid becomes "unknown".
            val key = XCRASH_S3_KEY_PREFIX + safeUid + "_" + System.currentTimeMillis() + "_" + file.name
            val expire = System.currentTimeMillis() + XCRASH_PRE_SIGNED_URL_EXPIRE
            val feedRepo = RepoHelper.getFeedRepo()
            val preSignedUrls = feedRepo?.getPreSignedUrls(XCRASH_BUCKET_NAME, expire, key)
            // first is read as the upload URL and second as the download URL; a blank or missing
            // value in either returns null before any upload.
            val preSignedUrl = (preSignedUrls?.first as String?)?.takeIf { it.isNotBlank() }
            val downloadUrl = (preSignedUrls?.second as String?)?.takeIf { it.isNotBlank() }
            if (preSignedUrl.isNullOrBlank() || downloadUrl.isNullOrBlank()) {
                Logger.w(TAG, "uploadSandboxCrashFile getPresignUrls failed: key=$key")
                return null
            }
            Logger.i(TAG, "uploadSandboxCrashFile start: file=${file.name}, size=${file.length()}, key=$key")
            val request = Request.Builder()
                .url(preSignedUrl)
                .put(file.asRequestBody("application/octet-stream".toMediaType()))
                .build()
            // execute() is synchronous, so this binder call blocks until the PUT finishes or a
            // createUploadClient timeout fires.
            val response = xcrashUploadClient.newCall(request).execute()
            // use closes the response on both branches. Only a 2xx status returns the download
            // URL; otherwise the error body is logged and null is returned.
            response.use { resp ->
                val elapsed = System.currentTimeMillis() - startTime
                if (resp.isSuccessful) {
                    Logger.i(TAG, "uploadSandboxCrashFile success: file=${file.name}, code=${resp.code}, elapsed=${elapsed}ms")
                    downloadUrl
                } else {
                    Logger.w(TAG, "uploadSandboxCrashFile failed: file=${file.name}, code=${resp.code}, elapsed=${elapsed}ms, error=${resp.body?.string()}")
                    null
                }
            }
        } catch (e: IOException) {
            // IOException covers connection failures and timeouts; both it and any other Exception
            // end in a logged null rather than propagating to the caller.
            val elapsed = System.currentTimeMillis() - startTime
            Logger.e(TAG, "uploadSandboxCrashFile IOException: file=${file.name}, elapsed=${elapsed}ms, error=${e.message}", e)
            null
        } catch (e: Exception) {
            val elapsed = System.currentTimeMillis() - startTime
            Logger.e(TAG, "uploadSandboxCrashFile Exception: file=${file.name}, elapsed=${elapsed}ms, error=${e.message}", e)
            null
        }
    }

    fun GameInfoEntity?.toVaGameInfo(): VaGameInfo? {
        // A null receiver gives null; mainActivity comes from sandBoxConfig and is null when that
        // config is absent.
        this?: return null
        val mainActivity = this.sandBoxConfig?.gameClientMainActivity
        return VaGameInfo(
            appKey,
            name,
            icon,
            squareId,
            mainActivity,
            sandBoxConfig,
            u5MiniClientVersion,
            u5MiniClientScheme
        )
    }
}
