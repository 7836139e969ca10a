/*
 * Supports the third-party role binding flow: it hands a game server list from one screen to the
 * next, reacts to a bind success by notifying the game selection screen or toasting before
 * re-checking the user's roles, launches or downloads a game, opens a search page, and shows a
 * guide banner with click and exposure tracking. The object is a singleton whose only mutable
 * state is the server list cache. The two screen measurements are computed on first use and then
 * reused. getServerList only returns what an earlier addServerList stored.
 */
package com.netease.gl.serviceaccount.role.helper

import android.content.Context
import android.content.pm.PackageInfo
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonObject
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.MarketChannelHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.ThirdPartyRoleBindSucEvent
import com.netease.gl.serviceaccount.role.activity.SelectGameActivity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.serviceuser.proto.GetGameServerListProto
import com.netease.xcrash.Util
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

@Suppress("MemberVisibilityCanBePrivate")
object ThirdPartyRoleAddHelper {

    private const val URL_DEV = ""
    private const val URL = ""

    /**
     * Both measurements are read on the first banner layout and kept for the life of the process.
     */
    private val screenWidthLazy = lazy {
        ScreenUtil.screenWidth
    }

    private val dp64Lazy = lazy {
        DisplayUtil.dip2px(ContextProvider.globalContext, 64f)
    }

    /**
     * Holds at most one entry, because each add clears the map first; it works as a one-shot
     * handoff keyed by app key.
     */
    private val serverListCache = ConcurrentHashMap<String, List<GetGameServerListProto.GameServerEntity>>()

    fun addServerList(appKey: String?, list: List<GetGameServerListProto.GameServerEntity>?) {
        // A null key or an empty list is ignored and leaves any earlier entry in place.
        if (appKey != null && !CollectionUtil.isEmpty(list)) {
            serverListCache.clear()
            serverListCache[appKey] = list ?: emptyList()
        }
    }

    fun getServerList(appKey: String?): List<GetGameServerListProto.GameServerEntity> {
        // Reading consumes the cache: the map is cleared after every call, so a second call for
        // the same key returns an empty list.
        return (appKey?.let { serverListCache[it] } ?: emptyList()).also {
            serverListCache.clear()
        }
    }

    fun handleThirdPartyRoleBindSucEvent(appKey: String?, roleId: String?, server: String?) {
        if (appKey.isNullOrEmpty()) return
        val currentActivity = BaseActivityManager.getInstance().currentActivity
        // Only the game selection screen gets the event; any other foreground activity gets a
        // toast instead.
        if (currentActivity is SelectGameActivity) {
            EventbusUtil.post(ThirdPartyRoleBindSucEvent(appKey))
        } else {
            ToastUtil.showToast(AppProfile.getContext(), Util.d(""))
        }
        // Runs whichever branch was taken above, so the role check happens in both cases.
        checkUserBindRole(appKey, roleId)
    }

    fun launchOrDownloadGame(context: Context?, appKey: String?) {
        if (TextUtils.isEmpty(appKey) || context == null) {
            return
        }
        // Returns without feedback when no home repo exists or the game is unknown.
        val entity = RepoHelper.getHomeRepo()?.loadGameByAppkeySync(appKey) ?: return
        // The exact package name is tried first; the installed-package scan below runs only when
        // that launch fails.
        if (Sdks.serviceGameCenterSdk.startAppByPackage(
                context, entity.packageName
            )
        ) {
            return
        }
        try {
            //如果游戏包名有多个版本,找到一个存在的版本包名然后启动游戏
            var foundPkg: PackageInfo? = null
            for (pkg in context.packageManager.getInstalledPackages(0)) {
                val packageName = pkg?.applicationInfo?.packageName
                // Case-sensitive substring match, so a package such as "a.b.game.beta" matches
                // "a.b.game"; the first match in the package manager's order wins.
                if (packageName?.contains(entity.packageName, ignoreCase = false) == true) {
                    foundPkg = pkg
                    break
                }
            }
            if (foundPkg != null) {
                if (Sdks.serviceGameCenterSdk.startAppByPackage(context, foundPkg.packageName)) {
                    return
                }
            }
        } catch (e: Exception) {
            // A failure in the scan is swallowed, and the code falls through to the download path.
            e.printStackTrace()
        }
        // Only games marked downloadable reach the market check.
        if (!entity.isDownloadAble) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        // The decision is asynchronous; everything after this runs in the subscriber, not before
        // the method returns.
        val observable =
            MarketChannelHelper.isStartGameButtonDownloadGame()
        observable.subscribe({ gameMarketSwitch ->
            if (gameMarketSwitch) {
                // A game that is already downloading only shows the tip, so the download is not
                // started twice.
                if (Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(entity)) {
                    Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                } else {
                    entity.taskType = Util.d("")
                    Sdks.serviceGameCenterSdk.gameDownloader().start(entity)
                    Sdks.serviceGameCenterSdk.gameDownloader().handleDownloadingTip()
                }
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
        ) {
            // An error from the switch lookup shows a toast, the same as a switched-off market.
            ToastUtil.showToast(
                context,
                Util.d("")
            )
        }
    }

    fun launchSearchIdUrl(context: Context?) {
        if (context == null) return
        // The test build flag picks between the two page addresses.
        val url = if (com.netease.gl.serviceaccount.component.Sdks.serviceBaseSdk.buildConfigHelper().isTest) Util.d("") else Util.d("")
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
    }

    fun showBanner(pageId: String?, view: ImageView?, bindType: Int, appInfoEntity: AppInfoEntity?) {
        // Type 3 reads the external account config and type 2 the channel config; any other type
        // yields no banner.
        val (url, target) = when (bindType) {
            3 -> appInfoEntity?.bindRoleConfig?.extAccountBindRoleConfigItem?.guideBanner to appInfoEntity?.bindRoleConfig?.extAccountBindRoleConfigItem?.guideLink
            2 -> appInfoEntity?.bindRoleConfig?.channelBindRoleConfigItem?.guideBanner to appInfoEntity?.bindRoleConfig?.channelBindRoleConfigItem?.guideLink
            else -> null to null
        }
        // The view is hidden when there is no image, and no tracking is logged.
        if (url.isNullOrEmpty()) {
            view?.visibility = View.GONE
            return
        }
        view?.visibility = View.VISIBLE
        // 按可用宽度的固定比例设置 banner 高度
        val aspectRatio = (screenWidth - dp64) * 0.27405247f
        // Example: width 1080 px with 64 dp at density 3 (192 px) gives (1080 - 192) * 0.27405247
        // ≈ 243.36, so height 243; a non-positive result keeps the existing height.
        if (aspectRatio > 0) {
            view?.layoutParams?.height = aspectRatio.toInt()
        }
        view?.let {
            GLImageLoader.build(it).displayImage(url).setUseAnim(false).into(it)

            it.setOnClickListener {
                // A null link makes the click do nothing. With a link, the click is logged before
                // launch, so it is logged even when the view has no context.
                if (target != null) {
                    logBingClkBannerCard(pageId, target)
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(it.context ?: return@setOnClickListener, target)
                }
            }
            // Posting defers the exposure log until the view's message queue runs, after the
            // current layout pass; it is logged once per showBanner call, even with a null link.
            it.post {
                // 曝光打点
                logBingExpBannerCard(pageId, target)
            }
        }
    }

    private val screenWidth: Int
        get() = screenWidthLazy.value

    private val dp64: Int
        get() = dp64Lazy.value

    /**
     * Click event: the page id and a JSON object holding the link are added, each only when
     * non-empty.
     */
    private fun logBingClkBannerCard(pageId: String?, targetUrl: String) {
        val mapBuilder = IEventTracker.MapBuilder().apply {
            putWithoutEmpty(Util.d(""), pageId)
            putWithoutEmpty(Util.d(""), getExtraInfo(targetUrl))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    private fun logBingExpBannerCard(pageId: String?, targetUrl: String?) {
        val mapBuilder = IEventTracker.MapBuilder().apply {
            putWithoutEmpty(Util.d(""), pageId)
            putWithoutEmpty(Util.d(""), getExtraInfo(targetUrl))
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build())
    }

    /**
     * A null link is written as an empty property value instead of being left out.
     */
    private fun getExtraInfo(targetUrl: String?): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty(Util.d(""), targetUrl ?: "")
        return JsonUtil.toJsonString(jsonObject)
    }

    @Suppress("UNCHECKED_CAST")
    private fun checkUserBindRole(appKey: String?, roleId: String?) {
        // Without a role id there is nothing to match, so no lookup is made.
        if (roleId.isNullOrEmpty()) return
        Sdks.serviceConfigSdk.appInfoManager()
            .getAppInfoByKeyRx(appKey?.lowercase(Locale.ROOT))
            .flatMap {
                // For apps that cannot bind roles, the exception ends the chain before any role
                // query.
                if (Sdks.serviceConfigSdk.appInfoManager().supportBindRole(it)) {
                    RepoHelper.getUInfoRepo()
                        ?.queryRoleRx(RepoHelper.getUid(), null)
                } else {
                    throw IllegalStateException(Util.d(""))
                }
            }
            .map {
                // A missing payload becomes an empty list, which means no role is found and
                // nothing is posted.
                if (it.specific != null) {
                    it.specific as List<RoleEntity?>
                } else {
                    emptyList()
                }
            }
            .subscribe { roleEntityList ->
                val findRole = roleEntityList.find { roleEntity ->
                    TextUtils.equals(roleEntity?.roleId, roleId)
                }
                // Nothing happens unless the just-bound role id is among the user's roles.
                if (findRole != null) {
                    val squareIdList = Sdks.serviceConfigSdk.appInfoManager().getSquareIdsByAppKey(appKey)
                    EventbusUtil.post(BindingRoleChangeEvent(0, findRole))
                    // Stores the role id under one setting key per square id of this app, built by
                    // formatting the square id into a key pattern.
                    squareIdList?.forEach { squareId ->
                        val key = String.format(Util.d(""), squareId)
                        RepoHelper.getUInfoRepo()?.updateSetting(key, findRole.roleId)
                    }
                }
            }
    }
}
