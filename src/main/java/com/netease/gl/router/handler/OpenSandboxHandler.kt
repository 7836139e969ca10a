/*
 * Handles an open-sandbox link. It reads the link's query and either opens a game circle, leaving
 * a sticky event for the sandbox step, or loads the game by appKey and launches its sandbox. The
 * game load runs on the io scheduler and its result arrives on the main thread. There, three
 * checks run in order: the switch check, the optional launch dialog and the welcome-page route.
 * Each path that stops without a direct launch posts SandboxLaunchEvent(false), and so does a
 * failed load.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.R
import com.netease.gl.app.GLActivityManager
import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.event.sandbox.OpenSandboxAfterEnterCircleEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.gl.servicegamecenter.event.SandboxLaunchEvent
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity
import com.netease.xcrash.Util

/**
 * 处理打开盒子的协议Handler
 */
class OpenSandboxHandler : AbsRouterHandler() {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        const val PARAM_APP_KEY = "appKey"
        const val PARAM_SQUARE_ID = "squareId"
        const val PARAM_FROM_SHORTCUT = "fromShortcut"
        const val PARAM_LAUNCH_HOME = "launchHome"
        const val PARAM_SANDBOX_UTM_CAMPAIGN = "sandbox_utm_campaign"
        const val PARAM_SHOW_LOCAL_GAME = "showLocalGame"
    }

    private val TAG = Util.d("")

    override fun actionType(): Int {
        return 123
    }

    /**
     * Only a non-null context with a non-blank value is handled. No Exception from parsing or from
     * the synchronous part of handleOpenSandbox escapes the router call.
     */
    override fun handle(context: Context?, params: GlRouterParams) {
        if (context != null && !params.value.isNullOrBlank()) {
            try {
                val uri = Uri.parse(params.value)
                handleOpenSandbox(context, uri)
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }

    private fun handleOpenSandbox(context: Context, uri: Uri?) {
        if (uri == null) {
            return
        }
        LogUtil.d(TAG, Util.d("") + uri)
        val appKey = uri.getQueryParameter(Util.d(""))
        val circleId = uri.getQueryParameter(Util.d(""))
        val dialogValue = uri.getQueryParameter(Util.d("")) ?: Util.d("")
        val ignoreCircle = uri.getBooleanQueryParameter(Util.d(""), false)
        val shortcutValue = uri.getQueryParameter(Util.d("")) ?: Util.d("")
        val sandboxUtmCampaign = uri.getQueryParameter(Util.d(""))
        val welcomeValue = uri.getQueryParameter(Util.d(""))
        // A non-empty circleId wins unless ignoreCircle is set: the circle page opens and the
        // sandbox is not loaded here. The sticky post keeps the event for a subscriber that
        // registers later.
        if (!TextUtils.isEmpty(circleId) && !ignoreCircle) {
            GameCircleHelper.openGameCircle(context, circleId)
            val event = OpenSandboxAfterEnterCircleEvent(appKey, circleId, dialogValue)
            EventbusUtil.postSticky(event)
            return
        }

        val showLaunchDialog = TextUtils.equals(dialogValue, Util.d(""))
        // If the home repo is null, no load starts, neither callback runs and no
        // SandboxLaunchEvent is posted.
        val gameEntityObservable = RepoHelper.getHomeRepo()?.loadGameByAppkeyWithCache(appKey)?.compose(Rx2Schedulers.observableIoToMain())
        gameEntityObservable?.subscribe(onGameLoaded@{ gameInfoEntity: GameInfoEntity ->
            LogUtil.d(TAG, Util.d("") + uri)
            if (!Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameInfoEntity)) {
                ToastUtil.showToast(context, context.getString(R.string.sandbox_switch_not_open))
                EventbusUtil.post(SandboxLaunchEvent(false))
                return@onGameLoaded
            }
            val matchValue = Util.d("")
            val fromShortcut = TextUtils.equals(shortcutValue, matchValue)
            // The dialog is tried only when the dialog parameter matched. A true result from
            // checkAndShowSandboxLaunchDialog skips the direct launch; false falls through to it.
            if (showLaunchDialog && Sdks.serviceGameCenterSdk.gameSandboxManager().checkAndShowSandboxLaunchDialog(GLActivityManager.getInstance().currentActivity, gameInfoEntity, getSandboxUtm(fromShortcut, sandboxUtmCampaign))) {
                EventbusUtil.post(SandboxLaunchEvent(false))
                return@onGameLoaded
            }
            // The welcome check and the shortcut check compare against the same matchValue. On a
            // match the launch goes through the welcome page; otherwise the utm source is checked
            // and the sandbox is launched with an entrance label chosen by fromShortcut.
            if (TextUtils.equals(welcomeValue, matchValue)) {
                EventbusUtil.post(SandboxLaunchEvent(false))
                checkOpenWelcomeAndLaunchSandbox(context, gameInfoEntity, uri)
            } else {
                Sdks.serviceSandboxSdk.u5UtmTracer()?.checkUtmSource(getSandboxUtm(fromShortcut, sandboxUtmCampaign))
                Sdks.serviceGameCenterSdk.gameDownloader().launchSandbox(GLActivityManager.getInstance().currentActivity, gameInfoEntity, SandboxLogEntrance(PageUtils.findPageId(context), if (fromShortcut) Util.d("") else Util.d("")))
            }
        }, { _ ->
            EventbusUtil.post(SandboxLaunchEvent(false))
        })
    }

    /**
     * A non-blank campaign value is returned as it is. Null or blank input, such as "  ", falls
     * back to one of two fixed values picked by fromShortcut.
     */
    private fun getSandboxUtm(fromShortcut: Boolean, sandboxUtmCampaign: String?): String {
        return if (sandboxUtmCampaign.isNullOrBlank()) {
            if (fromShortcut) Util.d("") else Util.d("")
        } else {
            sandboxUtmCampaign
        }
    }

    private fun checkOpenWelcomeAndLaunchSandbox(context: Context, gameInfo: GameInfoEntity, uri: Uri) {
        // 先打开welcome页，再关闭已安装的盒子进程
        val newUri = removeParam(uri, Util.d(""))
        LogUtil.d(TAG, Util.d("") + newUri)
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, and CLEAR_TOP
        // finishes any activities above an existing WelcomeInitActivity in the task.
        val intent = Intent(context, WelcomeInitActivity::class.java).apply {
            setAction(Util.d(""))
            data = newUri
            putExtra(Util.d(""), true)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
        // 已安装时，手动关闭盒子进程
        if (Sdks.serviceGameCenterSdk.gameSandboxManager().isInstalled(gameInfo)) {
            Sdks.serviceSandboxSdk.killAllApp(context)
        }
    }

    /**
     * Rebuilds the query without one name, keeping every value of repeated names. Values are
     * grouped by name in the order of queryParameterNames. So a=1&b=2&a=3 with c removed becomes
     * a=1&a=3&b=2, and removing b gives a=1&a=3. A null uri gives null.
     */
    private fun removeParam(uri: Uri?, toRemoveParam: String): Uri? {
        if (uri == null) return null
        val clearedUri = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it != toRemoveParam }.forEach { name ->
            val values = uri.getQueryParameters(name)
            values.forEach {
                clearedUri.appendQueryParameter(name, it)
            }
        }
        return clearedUri.build()
    }
}
