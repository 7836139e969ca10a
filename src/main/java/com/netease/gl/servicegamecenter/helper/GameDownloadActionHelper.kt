/*
 * Turns a game's download state into the next user action, and pushes state changes to web pages.
 * executeNextAction and executeActionForNotify both get a status string from mapDownloadStatus.
 * They then pause, install, start or cancel through the shared downloader; the notify path also
 * checks for Wi-Fi and records click logs. Web views subscribe through registerListener, which
 * keeps one listener per appKey and view in a concurrent map and subscribes this object to
 * EventBus on first use. EventBus game events then reach the matching listeners, and removing the
 * last listener unsubscribes from EventBus again.
 */
package com.netease.gl.servicegamecenter.helper

import android.app.Activity
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.cache.GameCenterCache
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader
import com.netease.gl.servicegamecenter.event.GameDeletedEvent
import com.netease.gl.servicegamecenter.event.GameDownloadUrlChangeEvent
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent
import com.netease.gl.servicegamecenter.event.GameUpdateStateChangeEvent
import com.netease.gl.servicegamecenter.log.GameActionLogger
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 游戏下载操作抽象层，统一下载 / 暂停 / 安装逻辑。
 */
object GameDownloadActionHelper {

    private const val TAG = "GameDownloadActionHelper"
    /**
     * Keyed by generateListenerKey, so there is one entry per appKey and web view pair. The
     * concurrent map allows listeners to remove themselves while notifyListenersForAppKey is
     * running.
     */
    private val listeners = ConcurrentHashMap<String, GameDownloadStateListener>()
    /**
     * Guards EventBus registration so that a repeated ensure or unregister call does nothing.
     */
    private var isEventBusRegistered = false

    /**
     * 执行与游戏下载状态匹配的下一动作（暂停 / 触发安装 / 启动下载 / 取消等待）。
     */
    fun executeNextAction(gameInfoEntity: GameInfoEntity, context: Activity): GLResult<String> {
        val app = AppProfile.getContext()
        val packageName = gameInfoEntity.packageName ?: ""
        val downloader = GLGameDownloader.getInstance()
        gameInfoEntity.downloadInfo
        // These update checks run before mapDownloadStatus and before isUpdateAble is read below.
        // Their return values are not used here.
        GameUpdateHelper.getInstance().checkUpdateAble(gameInfoEntity)
        GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val status = mapDownloadStatus(gameInfoEntity)
        val downloadAble = gameInfoEntity.isUpdateAble
        val installed = InstallUtil.isAppInstalled(app, packageName)
        LogUtil.i(
            Util.d(""),
            Util.d("") + gameInfoEntity.appKey + Util.d("") + status + Util.d("") + downloadAble +
                Util.d("") + installed
        )
        // Branches are tried top to bottom and the first match wins. The
        // installed-and-not-updatable check therefore comes before every install or download
        // branch.
        return when {
            status == Util.d("") -> GLResult(GLProtoResult.SUCCESS, status)
            // An installed game with nothing to update returns failure code 40038 and leaves the
            // downloader untouched.
            installed && !downloadAble -> GLResult(GLProtoResult(40038, Util.d("")))
            status == Util.d("") -> {
                // The APK path is looked up in the downloader by squareId. Install permission is
                // then requested against the given Activity, with false as the last argument.
                val path =
                    downloader.getDownloadApkPath(gameInfoEntity.squareId)
                GameInstallHelper.getInstance()
                    .requestPermissionAndInstall(context, path, gameInfoEntity, false)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }

            status == Util.d("") -> {
                // Pauses through the shared downloader, passing true as the second argument.
                downloader.pause(gameInfoEntity, true)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }

            status == Util.d("") || status == Util.d("") -> {
                // taskType is set on the entity before startWithWifi reads it. Two different
                // statuses share this start branch.
                gameInfoEntity.taskType = Util.d("")
                downloader.startWithWifi(gameInfoEntity, false)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }

            status == Util.d("") -> {
                downloader.cancelPending(gameInfoEntity)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }

            else -> {
                // Any status not matched above also starts a download, the same way as the branch
                // before.
                gameInfoEntity.taskType = Util.d("")
                downloader.startWithWifi(gameInfoEntity, false)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }
        }
    }

    /**
     * 根据 appKey 触发下一动作。
     */
    fun executeNextActionByAppKey(appKey: String?, activity: Activity): Boolean {
        // A null or empty appKey returns false without a cache lookup.
        if (appKey.isNullOrEmpty()) {
            return false
        }
        val gameInfo = GameCenterCache.getInstance().getByAppkey(appKey)
        if (gameInfo == null) {
            return false
        }
        // Returns true whenever executeNextAction does not throw, even when its GLResult carries a
        // failure code such as 40038.
        return try {
            executeNextAction(gameInfo, activity)
            true
        } catch (ex: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + appKey, ex)
            false
        }
    }

    /**
     * 根据下载状态执行通知场景的动作（引导安装 / wifi 下启动下载）。
     */
    fun executeActionForNotify(
        gameInfoEntity: GameInfoEntity,
        context: Activity
    ): GLResult<String> {
        val app = AppProfile.getContext()
        val packageName = gameInfoEntity.packageName ?: ""
        val downloader = GLGameDownloader.getInstance()
        // Uses isUpdatable here, where executeNextAction uses checkUpdateAble. It runs before
        // isUpdateAble is read, and its result is not kept.
        GameUpdateHelper.getInstance().isUpdatable(gameInfoEntity)
        GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
        val status = mapDownloadStatus(gameInfoEntity)
        val downloadAble = gameInfoEntity.isUpdateAble
        val installed = InstallUtil.isAppInstalled(app, packageName)
        LogUtil.i(
            Util.d(""),
            Util.d("") + gameInfoEntity.appKey + Util.d("") + status + Util.d("") + downloadAble +
                Util.d("") + installed
        )

        // Same branch order as executeNextAction. Here, though, several statuses only log and hand
        // back the status unchanged instead of acting.
        return when {
            status == Util.d("") -> GLResult(GLProtoResult.SUCCESS, status)

            installed && !downloadAble -> GLResult(GLProtoResult(40038, Util.d("")))

            status == Util.d("") -> {
                val path =
                    downloader.getDownloadApkPath(gameInfoEntity.squareId)
                GameInstallHelper.getInstance()
                    .requestPermissionAndInstall(context, path, gameInfoEntity, false)
                // The install click is logged only after the install request has been issued.
                logClkInstall(context, gameInfoEntity)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }

            // No downloader call; the caller gets the current status back as the result text.
            status == Util.d("") -> {
                LogUtil.i(Util.d(""), Util.d(""))
                GLResult(GLProtoResult.SUCCESS, status)
            }

            status == Util.d("") -> {
                // The download starts only when isWifiSync reports Wi-Fi. Otherwise nothing
                // starts, no click is logged, and the status is returned unchanged.
                if (NetworkUtil.isWifiSync(app)) {
                    LogUtil.i(Util.d(""), Util.d(""))
                    gameInfoEntity.taskType = Util.d("")
                    downloader.startWithWifi(gameInfoEntity, false)
                    logClickDownload(context, gameInfoEntity)
                    GLResult(GLProtoResult.SUCCESS, Util.d(""))
                } else {
                    LogUtil.i(Util.d(""), Util.d(""))
                    GLResult(GLProtoResult.SUCCESS, status)
                }
            }

            // Same Wi-Fi gate as the previous branch, applied to a second status.
            status == Util.d("") -> {
                if (NetworkUtil.isWifiSync(app)) {
                    LogUtil.i(Util.d(""), Util.d(""))
                    gameInfoEntity.taskType = Util.d("")
                    downloader.startWithWifi(gameInfoEntity, false)
                    logClickDownload(context, gameInfoEntity)
                    GLResult(GLProtoResult.SUCCESS, Util.d(""))
                } else {
                    LogUtil.i(Util.d(""), Util.d(""))
                    GLResult(GLProtoResult.SUCCESS, status)
                }
            }

            status == Util.d("") -> {
                LogUtil.i(Util.d(""), Util.d(""))
                GLResult(GLProtoResult.SUCCESS, status)
            }

            else -> {
                LogUtil.i(Util.d(""), Util.d(""))
                gameInfoEntity.taskType = Util.d("")
                downloader.startWithWifi(gameInfoEntity, false)
                // Only this fallback generates a click-download id for the squareId before logging
                // the click.
                GameActionLogger.generateClkDownloadId(gameInfoEntity.squareId)
                logClickDownload(context, gameInfoEntity)
                GLResult(GLProtoResult.SUCCESS, Util.d(""))
            }
        }
    }

    /**
     * 根据 appKey 执行通知场景的动作。
     */
    fun executeActionForNotifyByAppKey(appKey: String?, activity: Activity): Boolean {
        if (appKey.isNullOrEmpty()) {
            return false
        }
        val gameInfo = GameCenterCache.getInstance().getByAppkey(appKey)
        if (gameInfo == null) {
            return false
        }
        // Like executeNextActionByAppKey, returns true whenever no exception escapes, whatever
        // result code comes back.
        return try {
            executeActionForNotify(gameInfo, activity)
            true
        } catch (ex: Exception) {
            LogUtil.e(Util.d(""), Util.d("") + appKey, ex)
            false
        }
    }

    /**
     * 绑定下载状态监听，返回最新游戏信息。
     */
    fun getLatestGameInfo(appKey: String, targetCompatWebView: X5JsWebView): GameInfoEntity? {
        // A game missing from the cache returns null, and no listener is registered.
        val gameInfoEntity = GameCenterCache.getInstance().getByAppkey(appKey)
        if (gameInfoEntity == null) {
            return null
        }

        // Registers, or keeps an existing live listener, before returning. The Boolean result is
        // not checked.
        registerListener(appKey, targetCompatWebView)

        // A live task from the downloader, keyed by apkDownload1, is preferred over the cached
        // entry, so callers see current progress.
        val downloadingGame =
            GLGameDownloader.getInstance().getDownloadingGame(gameInfoEntity.apkDownload1)
        return downloadingGame ?: gameInfoEntity
    }

    /**
     * 注册下载状态监听。
     */
    fun registerListener(appKey: String, targetCompatWebView: X5JsWebView): Boolean {
        val latestGame = GameCenterCache.getInstance().getByAppkey(appKey)
        if (latestGame == null) {
            LogUtil.i(Util.d(""), Util.d("") + appKey + Util.d(""))
            return false
        }
        // For example, appKey "abc" with a view whose identity hash is 12345 gives key
        // "abc_12345".
        val listenerKey = generateListenerKey(appKey, targetCompatWebView)
        val existing = listeners[listenerKey]
        // A listener whose WebView is still alive is kept, so its lastStatus deduplication state
        // survives. One whose WebView was collected is dropped and replaced below.
        if (existing != null) {
            if (existing.isWebViewAlive()) {
                LogUtil.i(Util.d(""), Util.d("") + listenerKey + Util.d(""))
                return true
            }
            LogUtil.i(Util.d(""), Util.d("") + listenerKey + Util.d(""))
            listeners.remove(listenerKey)
        }

        // Subscribes before the insert, so a stored listener never sits in the map while this
        // object is off the bus.
        ensureEventBusRegistered()

        // The listener stores the cache entry looked up at registration time, not the entity
        // passed in later notifications.
        listeners[listenerKey] =
            GameDownloadStateListener(listenerKey, appKey, latestGame, targetCompatWebView)
        LogUtil.i(
            Util.d(""),
            Util.d("") + appKey + Util.d("") + listenerKey + Util.d("") + listeners.size
        )
        return true
    }

    /**
     * 注销指定的下载状态监听。
     */
    fun unregisterListener(appKey: String, targetCompatWebView: X5JsWebView): Boolean {
        // Only the same WebView instance reproduces the key, because the key uses its identity
        // hash.
        val listenerKey = generateListenerKey(appKey, targetCompatWebView)
        return unregisterListenerByKey(listenerKey)
    }

    /**
     * 清除全部监听。
     */
    fun clearAll() {
        // The map is emptied first, then the bus subscription is dropped; a later registerListener
        // subscribes again.
        listeners.clear()
        unregisterEventBus()
    }

    /**
     * 获取当前监听器映射的副本。
     */
    fun getListeners(): Map<String, GameDownloadStateListener> {
        // Returns a copy, so callers iterating it are unaffected by later registrations or
        // removals.
        return listeners.toMap()
    }

    /**
     * 将下载状态映射为状态字符串。
     */
    fun mapDownloadStatus(gameInfoEntity: GameInfoEntity?): String {
        // A null entity gets a fixed status without consulting the downloader.
        if (gameInfoEntity == null) {
            return Util.d("")
        }
        val downloader = GLGameDownloader.getInstance()
        val packageName = gameInfoEntity.packageName ?: ""
        val task = downloader.getDownloadingGame(gameInfoEntity.apkDownload1)
        // The live task's status wins, then the entity's own downloadInfo, then 0. For example,
        // with no task and no downloadInfo the code is 0, which skips every code test and falls
        // through to checkApkDownloaded.
        val taskStatus = task?.downloadInfo?.status ?: gameInfoEntity.downloadInfo?.status ?: 0
        val needUpdate = downloader.checkApkDownloaded(gameInfoEntity)

        // Codes 1 and 2 share one result, as do 3 and 5; 7, 8 and 9 each map alone. Any other code
        // reaches the needUpdate and installed checks, in that order.
        return when {
            taskStatus == 2 || taskStatus == 1 -> Util.d("")
            taskStatus == 7 -> Util.d("")
            taskStatus == 8 -> Util.d("")
            taskStatus == 3 || taskStatus == 5 -> Util.d("")
            taskStatus == 9 -> Util.d("")
            needUpdate -> Util.d("")
            InstallUtil.isAppInstalled(AppProfile.getContext(), packageName) -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * Delivered on the main thread, where listeners call into their WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameDeletedEvent) {
        // A deleted-game event without gameInfo is ignored.
        val gameInfoEntity = event.gameInfo ?: return
        notifyListenersForAppKey(gameInfoEntity.appKey, gameInfoEntity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameDownloadUrlChangeEvent) {
        val gameInfoEntity = event.gameInfoEntity
        notifyListenersForAppKey(gameInfoEntity.appKey, gameInfoEntity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameInstallSuccessEvent) {
        // An install-success event without gameInfoEntity is ignored.
        val gameInfoEntity = event.gameInfoEntity ?: return
        notifyListenersForAppKey(gameInfoEntity.appKey, gameInfoEntity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GameUpdateStateChangeEvent) {
        val gameInfoEntity = event.gameInfoEntity
        notifyListenersForAppKey(gameInfoEntity.appKey, gameInfoEntity)
    }

    /**
     * 通知监听该游戏 appKey 的所有监听器。
     */
    fun onDownloadStateUpdate(gameInfo: GameInfoEntity?) {
        // Null entities and empty appKeys are dropped here; otherwise this does the same fan-out
        // as the EventBus handlers.
        if (gameInfo == null) {
            return
        }
        val appkey = gameInfo.appKey
        if (appkey.isNullOrEmpty()) {
            return
        }

        notifyListenersForAppKey(appkey, gameInfo)
    }

    private fun ensureEventBusRegistered() {
        if (isEventBusRegistered) {
            return
        }
        EventbusUtil.register(this)
        isEventBusRegistered = true
    }

    private fun unregisterEventBus() {
        if (!isEventBusRegistered) {
            return
        }
        EventbusUtil.unregister(this)
        isEventBusRegistered = false
    }

    /**
     * Returns false when the key is absent. Removing the last listener also unsubscribes from
     * EventBus.
     */
    private fun unregisterListenerByKey(listenerKey: String): Boolean {
        val removed = listeners.remove(listenerKey)
        if (removed == null) {
            LogUtil.i(Util.d(""), Util.d("") + listenerKey + Util.d(""))
            return false
        }
        LogUtil.i(Util.d(""), Util.d("") + listenerKey + Util.d("") + listeners.size)
        if (listeners.isEmpty()) {
            unregisterEventBus()
        }
        return true
    }

    private fun notifyListenersForAppKey(appKey: String?, gameInfo: GameInfoEntity) {
        if (appKey.isNullOrEmpty()) {
            return
        }

        // filter copies the matching entries into a list first. A listener that unregisters itself
        // inside notifyStateChange therefore does not disturb this loop. Every web view registered
        // for the appKey is notified.
        val iterator = listeners.entries.filter { it.value.appKey == appKey }.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.value.notifyStateChange(gameInfo)
        }
    }

    private fun generateListenerKey(appKey: String, webView: X5JsWebView): String {
        // The identity hash distinguishes different WebView instances showing the same appKey.
        return "${appKey}_${System.identityHashCode(webView)}"
    }

    /**
     * 持有 WebView 弱引用，下载状态变化时回调 JS。
     */
    class GameDownloadStateListener(
        val listenerKey: String,
        val appKey: String,
        val gameInfoEntity: GameInfoEntity,
        webView: X5JsWebView
    ) {
        /**
         * A weak reference, so an entry in the listener map does not keep a closed WebView alive.
         */
        private val webViewRef: WeakReference<X5JsWebView> = WeakReference(webView)
        /**
         * Starts as null, while mapDownloadStatus always returns a String, so the first
         * notification always passes the dedupe check.
         */
        private var lastStatus: String? = null
        private var lastNeedUpdate: Boolean? = null

        /**
         * Lets registerListener decide whether an existing entry is still usable.
         */
        fun isWebViewAlive(): Boolean = webViewRef.get() != null

        fun notifyStateChange(gameInfo: GameInfoEntity) {
            // Once the WebView has been collected, the listener removes itself from the map
            // instead of calling JS.
            val view = webViewRef.get()
            if (view == null) {
                LogUtil.i(Util.d(""), Util.d("") + listenerKey)
                unregisterListenerByKey(listenerKey)
                return
            }
            val status = mapDownloadStatus(gameInfo)
            val needUpdate = gameInfo.isUpdateAble
            // Calls into JS only when the status or the update flag differs from what was last
            // sent.
            if (status == lastStatus && needUpdate == lastNeedUpdate) {
                return
            }
            LogUtil.i(
                Util.d(""),
                Util.d("") + appKey + Util.d("") + lastStatus + Util.d("") + status +
                    Util.d("") + lastNeedUpdate + Util.d("") + needUpdate
            )
            // The new values are recorded before the JS call.
            lastStatus = status
            lastNeedUpdate = needUpdate
            // Sends a JSON object holding appKey, status and needUpdate to a JS handler, with no
            // response callback.
            view.callHandler(
                Util.d(""),
                JsonUtil.toJsonString(
                    mapOf(
                        Util.d("") to appKey,
                        Util.d("") to status,
                        Util.d("") to needUpdate
                    )
                ),
                null
            )
        }
    }

    private fun logClickDownload(context: Activity, gameInfoEntity: GameInfoEntity) {
        // The page id is resolved from the Activity that triggered the action.
        val pageId = PageUtils.findPageId(context)
        val gameSquareId = gameInfoEntity.squareId
        val gameName = gameInfoEntity.name
        val packName = gameInfoEntity.gameInfoExt.updatable
        // needUpdate is true if either the normal or the sandbox increase-update check passes.
        val needUpdate = GameUpdateHelper.getInstance().isGameIncreaseUpdateAble(gameInfoEntity)
                || GameUpdateHelper.getInstance().isSandboxGameIncreaseUpdateAble(gameInfoEntity)

        GameActionLogger.logClickDownloadGameNew(
            pageId, gameSquareId, Util.d(""),
            gameName, packName, needUpdate, false, null
        )
    }

    private fun logClkInstall(context: Activity, gameInfo: GameInfoEntity) {
        // Records the install click against the Activity's page id, passing null for the optional
        // fields.
        GameActionLogger.logClickInstallGameNew(
            PageUtils.findPageId(context),
            gameInfo.squareId, null, Util.d(""), gameInfo.name, null
        )
    }
}
