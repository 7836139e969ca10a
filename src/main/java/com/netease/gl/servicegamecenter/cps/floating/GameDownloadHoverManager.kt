/*
 * Routes every download hover-ball call to one of two float managers: the system-level
 * GameDownloadHoverFloatManager when the float-window permission is granted, otherwise
 * GameDownloadInAppFloatManager. showHover applies its gates, then innerShowHover either moves an
 * already visible ball to the manager that fits the current permission or attaches a new one. It
 * also registers for EventBus, so onEvent repeats that move when the app returns to the
 * foreground. Shared state is a cached CMS switch config, an optional in-memory exit time, the
 * registration flag and a per-name config cache that getConfigByName fills and getGuideImage's
 * callers read.
 */
package com.netease.gl.servicegamecenter.cps.floating

import android.os.Build
import android.text.TextUtils
import android.widget.ImageView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.RomUtil
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.event.app.OnForegroundEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.FloatWindowPermissionUtil
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.base.util.RomUtils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.downloader.IGameDownloadHover
import com.netease.gl.servicegamecenter.helper.GameSandboxManager
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

object GameDownloadHoverManager : IGameDownloadHover {

    const val KEY_INSTALL_REMIND = ""

    const val KEY_FLOAT_WINDOW_PERMISSION = ""

    const val KEY_OPEN_PERMISSION = ""

    const val KEY_CANCEL_INSTALL = ""

    private const val TAG = ""

    /**
     * Resolved on first use and then kept for the life of the process.
     */
    private val contextLazy = lazy { AppProfile.getContext() }

    /**
     * Keyed by config item name; filled only by getConfigByName, and entries are never removed.
     */
    private val configMapLazy = lazy { return@lazy ConcurrentHashMap<String?, AppConfigEntity>() }

    /**
     * Evaluated once, then cached; enable() uses it to let the flow run without the float-window
     * permission.
     */
    private val abMatchLazy = lazy { return@lazy Sdks.serviceConfigSdk.abtestHelper().isMatchABTest(false, Util.d(""), Util.d("")) }

    /**
     * Keeps EventBus registration single, since innerShowHover calls registerEvent on every show.
     */
    private var isRegistered = false

    /**
     * Stays null until isCmsOpen loads config 218; a null result is fetched again on the next
     * call.
     */
    private var mSwitchConfig: AppConfigEntity? = null

    /**
     * When null, isExitSameDay falls back to the persisted exit time.
     */
    private var mLastExitTime: Long? = null

    private val configMap: ConcurrentHashMap<String?, AppConfigEntity>
        get() = configMapLazy.value

    private val context by contextLazy

    private val abMatch: Boolean
        get() = abMatchLazy.value

    /**
     * Re-evaluated on every access, so each delegated call follows the permission state at that
     * moment.
     */
    private val currentImpl: IGameDownloadFloatManager
        get() = if (FloatWindowPermissionUtil.checkPermission()) GameDownloadHoverFloatManager
        else GameDownloadInAppFloatManager

    /**
     * Looked up before the numeric fallback in androidVersionToApiLevel, so a key here overrides
     * the arithmetic.
     */
    private val ANDROID_VERSION_TO_API = mapOf(
        StringDecrept.de("") to 21,
        StringDecrept.de("") to 21,
        StringDecrept.de("") to 22,
        StringDecrept.de("") to 23,
        StringDecrept.de("") to 23,
        StringDecrept.de("") to 24,
        StringDecrept.de("") to 24,
        StringDecrept.de("") to 25,
        StringDecrept.de("") to 26,
        StringDecrept.de("") to 26,
        StringDecrept.de("") to 27,
        StringDecrept.de("") to 28,
        StringDecrept.de("") to 28,
        StringDecrept.de("") to 29,
        StringDecrept.de("") to 32
    )

    private fun innerShowHover(gameInfo: GameInfoEntity?) {
        // Suppressed for a null game, a user switch set to false, or an exit recorded earlier
        // today.
        if (gameInfo == null || !isLocalSwitchOpen() || isExitSameDay()) return

        val hoverBallService = GameDownloadHoverFloatManager
        val alphaService = GameDownloadInAppFloatManager
        val shouldShowHover = hoverBallService.isShowHoverBall()
        val shouldShowAlpha = alphaService.isShowHoverBall()
        val checkPermission = FloatWindowPermissionUtil.checkPermission()

        // Granting permission while the in-app ball shows moves it to the system window; losing
        // permission does the reverse. If neither manager shows a ball, a new one is attached with
        // a null state. If the ball is already in the matching manager, nothing changes.
        if (shouldShowAlpha && checkPermission){
            migrateImplementation(alphaService, hoverBallService)
        } else if (shouldShowHover && !checkPermission){
            migrateImplementation(hoverBallService, alphaService)
        } else {
            if (!shouldShowHover && !shouldShowAlpha){
                val currentImpl = currentImpl
                currentImpl.attach(gameInfo, null)
            }
        }

        // Registers even when no branch did anything, so foreground migration stays active.
        registerEvent()
    }

    private fun checkAndShowGuide(gameInfo: GameInfoEntity?) {
        // enable() repeats the switch and day checks and adds the AB-test requirement; showHover
        // only takes this path without permission.
        if (!enable()) return
        innerShowHover(gameInfo)
    }

    /**
     * Returns null when config or its itemList is null, or when the ROM item's extString does not
     * parse. Otherwise it returns the version-matched image (only with the AB flag on) or else the
     * first imgList entry. Example: flag on, no version config reached, imgList [a, b] gives a.
     */
    fun getGuideImage(config: AppConfigEntity?, configName: String? = null): String? {
        val logTag = "" + configName + ""
        val prefix = Util.d("")
        val tag = Util.d("")
        val itemList = config?.itemList ?: run {
            LogUtil.d(tag, prefix + logTag + Util.d(""))
            return null
        }

        val romName = if (RomUtils.isHuawei()) Util.d("")
        else if (RomUtils.isHonor()) Util.d("")
        else if (RomUtils.isXiaomi()) Util.d("")
        else if (RomUtils.isRedmi()) Util.d("")
        else if (RomUtil.isVivo()) Util.d("")
        else if (RomUtil.isOppo()) Util.d("")
        else if (RomUtils.isRealme()) Util.d("")
        else if (RomUtils.isOneplus()) Util.d("")
        else Util.d("")
        // The first item whose name equals the ROM label is used; devices outside the listed ROMs
        // use the last fallback label.
        val romConfig = itemList.firstOrNull { it.name == romName }
        LogUtil.d(tag, prefix + logTag +
                Util.d("") + romName +
                Util.d("") + (romConfig != null) +
                Util.d("") + itemList.mapNotNull { it.name }.joinToString() + "]")
        LogUtil.d(tag, prefix + logTag + Util.d("") + romConfig?.extString)
        val ext = JsonUtil.fromJson<InstallReminderConfigExt>(romConfig?.extString, InstallReminderConfigExt::class.java)
        if (ext == null) {
            LogUtil.d(tag, prefix + logTag + Util.d(""))
            return null
        }

        val isDownloadFloatingPic = Sdks.serviceConfigSdk.abtestHelper().isDownloadFloatingPic()
        LogUtil.d(tag, prefix + logTag + Util.d("") + isDownloadFloatingPic + Util.d("") + Build.VERSION.SDK_INT + Util.d("") + ext.versionConfigs?.map { "v" + it.androidVersion + Util.d("") + androidVersionToApiLevel(it.androidVersion ?: "") + ")" } + Util.d("") + ext.imgList)

        // With the flag off, versionConfigs are ignored entirely.
        val matchedImg = if (isDownloadFloatingPic) matchVersionConfig(ext) else null

        val selectedImg = matchedImg ?: ext.imgList?.firstOrNull()

        // Only feeds the log line below and does not affect the result.
        val mode = (if (!isDownloadFloatingPic) Util.d("") else {
            if (matchedImg != null) Util.d("") else {
                if (selectedImg != null) Util.d("") else Util.d("")
            }
        })
        LogUtil.d(tag, prefix + logTag + Util.d("") + mode + Util.d("") + selectedImg)
        return selectedImg
    }

    private fun isLocalSwitchOpen(): Boolean {
        // Defaults to true, so the feature is on until the preference is stored as false.
        return GlSharePreferencesUtil.getBoolean(context, Util.d(""), true)
    }

    private fun isExitSameDay(): Boolean {
        // A missing stored value reads as 0L.
        val exitTime = mLastExitTime ?: GlSharePreferencesUtil.getLong(context, Util.d(""), 0L)
        return TimeUtil.isSameDay(System.currentTimeMillis(), exitTime)
    }

    private fun isCmsOpen(): Boolean {
        if (mSwitchConfig == null) {
            mSwitchConfig = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(AppProfile.getContext(), 218)
        }
        val value = mSwitchConfig?.value
        // The switch counts as on only for one exact value; a null config or value reads as off.
        val flag = value == Util.d("")
        return flag
    }

    override fun showHover(gameInfo: GameInfoEntity?) {
        // Sandboxed games tear down both managers and unregister from events instead of showing.
        if (GameSandboxManager.isSandboxEnable(gameInfo)) return release()

        // A ball already shown by either manager blocks this call, so moving an existing ball is
        // left to onEvent and innerShowHover.
        if (isShowHoverBall()) return

        if (!isCmsOpen()) return

        // With permission, the AB test in enable() is skipped; the local switch and exit-day
        // checks still run inside innerShowHover.
        if (FloatWindowPermissionUtil.checkPermission())
            innerShowHover(gameInfo)
        else
            checkAndShowGuide(gameInfo)
    }

    /**
     * GIF loading with full disk caching is used only when the AB flag is on and the URL contains
     * a marker, matched case-insensitively. Otherwise a static image is displayed. A null or empty
     * URL leaves the view untouched.
     */
    fun loadGuideImage(imageView: ImageView, url: String?, placeholderRes: Int) {
        if (url.isNullOrEmpty()) return

        val abTestHelper = Sdks.serviceConfigSdk.abtestHelper()
        if (abTestHelper.isDownloadFloatingPic() && url.contains(Util.d(""), true))
            GLImageLoader.build(imageView).options()
                .setAsGif()
                .setErrorPlaceHolder(placeholderRes)
                .setLoadingPlaceHolder(placeholderRes)
                .setStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .setMemoryOption(Util.d(""), false)
                .load(url)
                .into(imageView)
        else
            GLImageLoader.build(imageView).displayImage(url)
                .setPlaceHolder(placeholderRes)
                .setErrorPlaceHolder(placeholderRes)
                .into(imageView)
    }

    // The highest configured API level that the device still reaches wins.
    private fun matchVersionConfig(ext: InstallReminderConfigExt): String? {
        val versionConfigs = ext.versionConfigs
        if (versionConfigs.isNullOrEmpty()) return null

        val currentApi = Build.VERSION.SDK_INT

        // Entries whose version is null or unmappable are dropped. Example: entries mapping to 28,
        // 29 and 32 on SDK 30 sort to 32, 29, 28, and 29 is the first one the device reaches. On
        // SDK 20 nothing matches and null is returned.
        val matchedConfig = versionConfigs.mapNotNull { vc ->
            androidVersionToApiLevel(vc.androidVersion ?: return@mapNotNull null)
                ?.let { api -> api to vc }
        }.sortedByDescending { it.first }.firstOrNull { currentApi >= it.first }?.second

        return matchedConfig?.imgUrl
    }

    // Versions missing from the table: 11 and 12 map to API 30/31, 13 and later to API 33+.
    private fun androidVersionToApiLevel(androidVersion: String): Int? {
        // Example: a "14" absent from the table gives 34. A numeric string below 11 that is not in
        // the table gives null, and so does non-numeric text.
        return ANDROID_VERSION_TO_API[androidVersion] ?: androidVersion.toIntOrNull()?.let { num ->
            when {
                num >= 13 -> num + 20
                num >= 11 -> num + 19
                else -> null
            }
        }
    }

    private fun migrateImplementation(fromImpl: IGameDownloadFloatManager, toImpl: IGameDownloadFloatManager) {
        try {
            // These values are read before fromImpl.release() so that they survive the teardown.
            val currentGameInfo = fromImpl.hoverBallCurrentGameInfo
            val currentState = fromImpl.hoverBallCurrentState
            val savedPosition = fromImpl.savedPosition
            val isScreenLeft = fromImpl.isScreenLeft

            if (savedPosition != null) {
                // The position is restored before attach, so the new ball starts where the old one
                // was.
                toImpl.restorePosition(savedPosition.first, savedPosition.second, isScreenLeft)
            }

            fromImpl.release()

            if (currentGameInfo != null) {
                // With no current game, the old ball is released and no new one is attached.
                toImpl.attach(currentGameInfo, currentState)
            }
        } catch (e: Exception) {
            // Any exception is printed and the steps after it are skipped; for example, a failure
            // in restorePosition leaves fromImpl attached.
            e.printStackTrace()
        }
    }

    /**
     * Delivered on the main thread, and only while registerEvent has been called without a later
     * unregisterEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnForegroundEvent) {
        if (!isShowHoverBall()) return

        val checkPermission = FloatWindowPermissionUtil.checkPermission()

        val currentImpl = GameDownloadHoverFloatManager
        val targetImpl = GameDownloadInAppFloatManager
        val shouldBeAlphaWindow = currentImpl.isShowHoverBall()
        val shouldBeFloatWindow = targetImpl.isShowHoverBall()

        // Same rule as innerShowHover: an in-app ball with permission moves to the system window,
        // and a system ball without permission moves in-app.
        if (shouldBeFloatWindow && checkPermission) {
            migrateImplementation(targetImpl, currentImpl)
        } else if (shouldBeAlphaWindow && !checkPermission) {
            migrateImplementation(currentImpl, targetImpl)
        }
    }

    override fun isShowHoverBall(): Boolean {
        // True if either manager currently shows a ball.
        return GameDownloadHoverFloatManager.isShowHoverBall() || GameDownloadInAppFloatManager.isShowHoverBall()
    }

    override fun updateHoverBallState(state: Int, gameInfo: GameInfoEntity?) {
        val impl = currentImpl
        impl.updateHoverBallState(state, gameInfo)
    }

    override fun showDownloadNoSpaceView(gameInfo: GameInfoEntity) {
        currentImpl.showDownloadNoSpaceView(gameInfo)
    }

    override fun updateHoverBallDownloadNum(num: Int) {
        currentImpl.updateHoverBallDownloadNum(num)
    }

    private fun registerEvent() {
        if (!isRegistered) {
            EventbusUtil.register(this)
            isRegistered = true
        }
    }

    private fun unregisterEvent() {
        if (isRegistered) {
            EventbusUtil.unregister(this)
            isRegistered = false
        }
    }

    /**
     * Both managers are released whichever one showed the ball, so no leftover window survives a
     * permission change.
     */
    override fun release() {
        GameDownloadHoverFloatManager.release()
        GameDownloadInAppFloatManager.release()
        unregisterEvent()
    }

    override fun getCurrentShowGameInfo(): GameInfoEntity? {
        return currentImpl.hoverBallCurrentGameInfo
    }

    override fun getCurrentShowState(): Int {
        return currentImpl.hoverBallCurrentState
    }

    override fun showInstallGuideView(gameInfo: GameInfoEntity?) {
        currentImpl.showInstallGuideView(gameInfo)
    }

    override fun hideInstallGuideView() {
        currentImpl.hideInstallGuideView()
    }

    override fun enable(): Boolean {
        // Every condition must hold; without the float-window permission, the cached AB-test
        // result decides.
        return isCmsOpen() && isLocalSwitchOpen() && !isExitSameDay() &&
                (FloatWindowPermissionUtil.checkPermission() || abMatch)
    }

    override fun requestPermission() {
        // Passes the current foreground activity and no result callback.
        FloatWindowPermissionUtil.requestPermission(BaseActivityManager.getInstance().currentActivity, null)
    }

    fun getConfigByName(configName: String?, function: (AppConfigEntity?) -> Unit) {
        val tag = Util.d("")
        // A null or empty name reports null synchronously, without a lookup.
        if (configName.isNullOrEmpty()) {
            LogUtil.d(tag, Util.d(""))
            function.invoke(null)
            return
        }

        val cachedEntity = configMap[configName]
        val prefix = Util.d("")

        // A cache hit invokes the callback synchronously on the caller's thread.
        cachedEntity?.also { entity ->
            LogUtil.d(tag, prefix + configName + Util.d("") + entity.itemList?.size)
            function.invoke(entity)
        } ?: run {
            LogUtil.d(tag, prefix + configName + Util.d(""))
            RepoHelper.getHomeRepo()?.getConfig(Util.d(""))
                ?.map { config ->
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + configName + Util.d("") + config.itemList?.size + Util.d("") +
                                config.itemList?.mapNotNull { it?.name }?.joinToString() + "]"
                    )
                    // Caches entries until the requested one is found.
                    config.itemList?.forEach { item ->
                        if (item != null) {
                            configMap[item.name] = item
                            if (TextUtils.equals(configName, item.name)) return@map item
                        }
                    }
                    // Reached when no item matches. Every non-null item has been cached by then,
                    // and a later call for the same name fetches again.
                    null
                }
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe({ result ->
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + configName + Util.d("") + (if (result != null) Util.d("") else Util.d(""))
                    )

                    // Delivered after the IO-to-main transformer, on the scheduler that
                    // Rx2Schedulers provides.
                    function.invoke(result)
                }, { error ->
                    LogUtil.d(
                        Util.d(""),
                        Util.d("") + configName + Util.d("") + error.message
                    )

                    // Errors reach the callback as null, so callers treat a failed fetch like a
                    // missing config.
                    function.invoke(null)
                })
        }
    }

    override fun hideInstallReminderView() {
        currentImpl.hideInstallReminderView()
    }

    override fun showInstallReminderView(gameInfo: GameInfoEntity, imageList: List<String>) {
        // Goes to whichever manager fits the permission state at the moment of the call.
        currentImpl.showInstallReminderView(gameInfo, imageList)
    }
}
