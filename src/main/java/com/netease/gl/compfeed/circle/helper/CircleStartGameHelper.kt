/*
 * Launches a game for feed screens, trying the game's scheme intent, then its package name, and on
 * failure offering a download dialog or a toast. Each public entry point first fetches a
 * GameInfoEntity, from the game center cache by square id or app key, or from the home repo in
 * startGameV2, then calls startGame and reacts to its Boolean result. startGameV2 also checks the
 * download config switch, the sandbox switch and the guide-download flag to pick between a direct
 * launch, a start-game dialog and a sandbox launch. The object keeps no state; the lookups run in
 * coroutines.
 */
package com.netease.gl.compfeed.circle.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.utils.ICircleStartGameHelper
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.InstallUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CircleStartGameHelper : ICircleStartGameHelper {

    /**
     * Invoked only by the first startGameByScheme overload, and only when startGame returns true.
     */
    interface Callback {
        fun onStartSuccess()
    }

    /**
     * Sends one tracking event whose map holds the fragment's page id and one fixed entry.
     */
    private fun clkStartGameLog(fragment: Fragment) {
        val pageId = PageUtils.findPageId(fragment)
        val map = mutableMapOf<String, String>()
        map[Util.d("")] = pageId
        map[Util.d("")] = Util.d("")
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(Util.d(""), map)
    }


    /**
     * Reads config entry 163 on the IO dispatcher; a missing entity or any other value yields
     * false, which suppresses the download dialog.
     */
    private suspend fun isDownloadConfigOpen(): Boolean = withContext(Dispatchers.IO) {
        val configEntity =
            Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(ContextProvider.globalContext, 163)
        return@withContext configEntity?.value == Util.d("")
    }

    /**
     * The left action only dismisses; the right action dismisses and then opens the game detail
     * screen for squareId with the flag set to true.
     */
    private fun showDownloadDialog(context: Context, squareId: String) {
        val dialog = CommonDialog(context)
        dialog.hideTitle()
        dialog.setContent(Util.d(""))
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
        }
        dialog.setRightAction(Util.d("")) {
            dialog.dismiss()
            Sdks.compfeedGameSdk
                .startGameDetailActivity(context, squareId, true)
        }
        dialog.show()
    }

    /**
     * True only when the package is installed and the game center reports a successful start; any
     * other outcome gives false.
     */
    private fun startGameByPackage(context: Context?, packageName: String?): Boolean {
        if (InstallUtil.isAppInstalled(context, packageName)) {
            if (Sdks.serviceGameCenterSdk
                    .startAppByPackage(context, packageName)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 点游戏入口调起游戏
     */
    fun startGameByScheme(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        squareId: String?,
        kw: String? = null,
        callback: Callback? = null
    ) {
        // A null squareId returns at once, so no toast, dialog or callback is shown.
        squareId ?: return

        // Tied to the owner's lifecycle scope, so the lookup and any dialog are cancelled if the
        // owner is destroyed first.
        lifecycleOwner.lifecycleScope.launch {
            val gameInfo =
                Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
            if (startGame(context, gameInfo)) {
                callback?.onStartSuccess()
            } else {
                //开关打开，才允许下载
                if (isDownloadConfigOpen()) {
                    showDownloadDialog(context, squareId)
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }
    }

    /**
     * Returns quietly when the fragment has no context, and uses the fragment as the lifecycle
     * owner without a callback.
     */
    fun startGameByScheme(
        fragment: Fragment,
        squareId: String,
        kw: String? = null
    ) {
        val context = fragment.context ?: return
        startGameByScheme(context, fragment, squareId, kw)
    }

    /**
     * 通过appKey查询游戏信息后调起游戏
     */
    fun startGameBySchemeWithAppKey(
        context: Context,
        appKey: String?,
    ) {
        appKey ?: return
        // This scope is not tied to any lifecycle and runs on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val gameInfo =
                Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
            if (!startGame(context, gameInfo)) {
                // The dialog needs both the open switch and a known squareId; a null gameInfo
                // always ends in the toast.
                if (isDownloadConfigOpen() && gameInfo?.squareId != null) {
                    showDownloadDialog(context, gameInfo.squareId)
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }
    }

    /**
     * 优先通过scheme调起游戏，失败时按包名启动
     */
    override fun startGame(context: Context?, gameInfo: GameInfoEntity?): Boolean {
        return try {
            // A null or empty scheme skips the intent entirely and goes straight to the package
            // launch.
            if ((gameInfo?.androidScheme.isNullOrEmpty())) {
                startGameByPackage(context, gameInfo?.packageName)
            } else {
                val uri = Uri.parse(gameInfo?.androidScheme)
                val intent = Intent(Util.d(""), uri)
                intent.addCategory(Util.d(""))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Checks that some activity can handle the intent before starting it; a null
                // context gives a null list, which also falls back to the package launch.
                val resolveInfoList = context?.packageManager
                    ?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                if (resolveInfoList.isNullOrEmpty()) {
                    startGameByPackage(context, gameInfo?.packageName)
                } else {
                    context?.startActivity(intent)
                    true
                }
            }
        } catch (e: Exception) {
            // Any exception, for example while building or starting the intent, falls back to the
            // package launch instead of propagating.
            startGameByPackage(context, gameInfo?.packageName)
        }.also {
            // The client event is posted for every successful launch, whichever path produced it.
            if (it) {
                RepoHelper.getClientEventRepo()?.postEventWithSquareId(Util.d(""), gameInfo?.squareId)
            }
        }

    }

    /**
     * 先通过squareId加载游戏信息，再按下载开关、沙盒开关等选择调起方式
     */
    override fun startGameV2(fragment: Fragment?, squareId: String?, kw: String?) {
        // Null arguments, a detached fragment or a fast repeated click end the call with nothing
        // shown.
        if (squareId == null || fragment == null) return
        val context = fragment.context ?: return
        if (Utils.isFastClick()) return
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            clkStartGameLog(fragment)
            val gameInfo =
                Sdks.serviceGameCenterSdk
                    .gameCenterRepoForHome?.loadGameByIdSync(squareId)
            // When the repo has no game for this id, nothing is shown to the user.
            if (gameInfo == null) return@launch
            if (!isDownloadConfigOpen()) {
                startGameWithToast(context, gameInfo)
                return@launch
            }
            if (!Sdks.serviceGameCenterSdk
                    .gameSandboxManager().isSwitchOpen(gameInfo)
            ) {
                // A null or false flag takes the scheme route, which looks the game up again in
                // the game center cache.
                if (gameInfo.gameBasicInfo?.isGuideDownloadPackage != true) {
                    startGameByScheme(fragment, squareId, kw)
                    return@launch
                }
                // Only an installed package that the channel util reports as DsCps launches
                // directly; otherwise the start-game dialog is shown in the fragment's child
                // fragment manager.
                val installDsCps =
                    InstallUtil.isAppInstalled(context, gameInfo.packageName) && Sdks.serviceGameCenterSdk
                        .gameChannelUtil().isDsCps(gameInfo.packageName)
                withContext(Dispatchers.Main) {
                    if (installDsCps) {
                        startGameWithToast(context, gameInfo)
                    } else {
                        Sdks.serviceGameCenterSdk.showStartGameDialog(
                            squareId,
                            PageUtils.findPageId(fragment),
                            fragment.childFragmentManager
                        )
                    }
                }
                return@launch
            }
            // Sandbox switch open: if the sandbox check shows its own dialog, the launch stops
            // there; otherwise the UTM source is checked and the sandbox starts on the current
            // activity.
            withContext(Dispatchers.Main) {
                val source = Util.d("")
                if (Sdks.serviceGameCenterSdk.gameSandboxManager()
                        .checkAndShowSandboxLaunchDialog(context, gameInfo, source)
                ) {
                    return@withContext
                }
                Sdks.serviceSandboxSdk.u5UtmTracer()?.checkUtmSource(source)
                Sdks.serviceGameCenterSdk
                    .gameDownloader()
                    .launchSandbox(
                        BaseActivityManager.getInstance().currentActivity, gameInfo,
                        SandboxLogEntrance(PageUtils.findPageId(fragment), Util.d(""))
                    )
            }
        }
    }

    override fun startGameWithToast(context: Context, gameInfo: GameInfoEntity?) {
        // The toast appears only when every launch path in startGame has failed.
        if (!startGame(context, gameInfo)) {
            ToastUtil.showToast(context, Util.d(""))
        }
    }
}
