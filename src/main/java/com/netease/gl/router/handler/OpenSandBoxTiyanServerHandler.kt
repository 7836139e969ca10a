/*
 * Handles router action 134 by reading the parameter value as a URI and deciding whether to open a
 * game's sandbox. A user who is not logged in is sent to login, with the URI passed along as route
 * info. Otherwise the game is loaded by an app key taken from the query. On the IO thread it is
 * paired with whether the user matches the game's sandbox strategy ids, and the result is handled
 * on the main thread. A closed sandbox switch shows a toast, a non-matching user sees a tips
 * dialog, and only a matching user with the switch open gets the sandbox launched.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.R
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.bean.SandboxLogEntrance
import com.netease.xcrash.Util

class OpenSandBoxTiyanServerHandler : AbsRouterHandler() {

    companion object {
        const val PARAM_APP_KEY = "appKey"
    }

    private val TAG = Util.d("")

    override fun actionType(): Int = 134

    override fun handle(
        context: Context?,
        params: GlRouterParams
    ) {
        if (context == null) return
        // Null or blank values stop here before Uri.parse runs, and exceptions from parsing or
        // handling are caught below, so the router call returns normally.
        if (params.value.isNullOrBlank()) return
        try {
            handleOpenSandboxPermission(context, Uri.parse(params.value))
        } catch (e: Exception) {
        }
    }

    private fun handleOpenSandboxPermission(context: Context,uri: Uri?) {
        uri ?: return
        // Login comes first, and nothing is loaded until the user is logged in.
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccount.ui()
                .startLogin(
                    LoginIntentBuilder.with(BaseActivityManager.getInstance().getCurrentActivity())
                        .setRouteInfo(uri.toString())
                )
            return
        }
        val appKey = uri.getQueryParameter(Util.d(""))

        RepoHelper.getHomeRepo()?.loadGameByAppkeyWithCache(appKey)?.map {
            val hasBdStrategyIds = it.sandBoxConfig?.bdStrategyIds?.isNotEmpty() == true
            // The repo check runs only when the config lists strategy ids; a missing repo or an
            // empty list counts as not matching. For example, ids [] gives false without any repo
            // call.
            val isBdUser = if (hasBdStrategyIds) {
                 RepoHelper.getUInfoRepo()
                    ?.isBdUser(it.sandBoxConfig?.bdStrategyIds) ?: false
            } else {
                false
            }
            return@map Pair<GameInfoEntity, Boolean>(it, isBdUser)
        }?.compose(Rx2Schedulers.observableIoToMain())?.subscribe({(gameEntity, isBdUser) ->
            LogUtil.d(TAG, Util.d("") + uri)
            //是否开启沙盒
            val openSandboxSwitch =  Sdks.serviceGameCenterSdk.gameSandboxManager().isSwitchOpen(gameEntity)
            if (!openSandboxSwitch) {
                ToastUtil.showToast(context, context.getString(R.string.sandbox_switch_not_open))
                return@subscribe
            }
            // This is reached only with the switch open, and the dialog also receives the full
            // URI.
            if (!isBdUser) {
                Sdks.serviceGameCenterSdk.showTiyanServerTipsDialog(
                    BaseActivityManager.getInstance().getCurrentActivity(),
                    gameEntity.sandBoxConfig?.missBdTips
                    , uri.toString()
                )
                return@subscribe
            }

            Sdks.serviceGameCenterSdk.gameDownloader().launchSandbox(
                BaseActivityManager.getInstance().getCurrentActivity(), gameEntity,
                SandboxLogEntrance(PageUtils.findPageId(context), Util.d(""))
            )

        }, {
            LogUtil.e(TAG, Util.d("") + it)
        })

    }

}
