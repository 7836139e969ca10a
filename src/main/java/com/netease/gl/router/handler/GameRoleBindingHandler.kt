/*
 * Handles router action 114 by parsing the router value as a URI and picking an account or
 * game-selection screen from its query parameters. A channel matching one Util.d value opens
 * game-auth selection directly. Otherwise, a missing game id falls back to plain game selection. A
 * non-empty channel triggers an async app-info lookup that chooses between Battle.net web login,
 * channel or external-account role binding, and the web selection page. With no channel, an auth
 * parameter is mapped to an auth-page action. The private launchers forward the full URI string to
 * the account UI.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.util.BattleNetHelper
import com.netease.gl.serviceconfig.game.AppInfoEntityHelper
import com.netease.gl.serviceh5.webview.ServerTypeExtProvider
import com.netease.xcrash.Util

/**
 * 处理游戏角色登陆页跳转
 */
class GameRoleBindingHandler : SupportAuthRouterHandler() {

    override fun actionType() = 114

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        if (context == null || params == null) return
        try {
            // A null value becomes an empty string, so absent parameters default to empty strings;
            // getQueryParameter throws for opaque URIs, and the catch below then opens plain game
            // selection.
            val uri = Uri.parse(params.value ?: "")
            val channelId = uri.getQueryParameter(Util.d("")) ?: ""
            when (channelId) {
                Util.d("") -> {
                    val gameId = uri.getQueryParameter(Util.d("")) ?: ""
                    Sdks.serviceAccount.ui().startSelectGameActivityForGameAuth(context, gameId)
                }
                else -> {
                    val gameId = uri.getQueryParameter(Util.d("")) ?: ""
                    if (TextUtils.isEmpty(gameId)) {
                        Sdks.serviceAccount.ui().startSelectGameActivity(context)
                        return
                    }
                    val serverType = uri.getQueryParameter(Util.d("")) ?: ""
                    // Here the channel is any non-empty value other than the one matched above; an
                    // empty channel skips to the auth-parameter handling.
                    if (!TextUtils.isEmpty(channelId)) {
                        //渠道登录页
                        Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(gameId)
                            .compose(Rx2Schedulers.observableIoToMain())
                            .subscribe({
                                // Battle.net is checked first, so a game that supports both
                                // Battle.net and channel binding always goes to Battle.net login.
                                if (AppInfoEntityHelper.isSupportBattleNet(it)) {
                                    //替换为battle.net 登录
                                    BattleNetHelper.setTypeSelectAccount()
                                    BattleNetHelper.setSelectRoleInfo(null)
                                    val extProvider = ServerTypeExtProvider(serverType)
                                    val acctUrl = BattleNetHelper.getBattleLoginUrl(gameId)
                                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, acctUrl, null, extProvider)
                                } else if (AppInfoEntityHelper.isSupportChanelBindRole(it, channelId)) {
                                    // Type 2 is passed for channel role binding and 3 for
                                    // external-account binding; both use the same launcher.
                                    startRoleBindPageForChannel(context, gameId, 2, uri)
                                } else if (AppInfoEntityHelper.isSupportExtAccountBindRole(it, channelId)) {
                                    startRoleBindPageForChannel(context, gameId, 3, uri)
                                } else {
                                    startGameSelectAccountFromWeb(context, gameId, uri, serverType)
                                }
                            }, {
                                // A failed app-info lookup falls back to the web selection page
                                // rather than the plain game list.
                                startGameSelectAccountFromWeb(context, gameId, uri, serverType)
                            })

                        // Returns right after subscribing; the chosen screen opens later on the
                        // main thread using the captured context.
                        return
                    }
                    val hasAuth = uri.getQueryParameter(Util.d("")) ?: ""
                    // A blank or missing auth parameter goes straight to the web selection page.
                    if (hasAuth.isBlank()) {
                        startGameSelectAccountFromWeb(context, gameId, uri, serverType)
                        return
                    }
                    // 将参数映射为授权页的动作, 未识别的参数走普通选择页
                    val actionAuthPage = when (hasAuth) {
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        Util.d("") -> Util.d("")
                        else -> ""
                    }
                    if (actionAuthPage.isNotBlank()) {
                        startGameSelectAccountForAuthPage(context, gameId, actionAuthPage, uri, serverType)
                        return
                    }
                    startGameSelectAccountFromWeb(context, gameId, uri, serverType)
                }
            }
        } catch (e: Throwable) {
            // This catches only failures raised while parsing and building the subscription; the
            // async callbacks run later, outside this try.
            Sdks.serviceAccount.ui().startSelectGameActivity(context)
        }
    }

    /**
     * The hasAuth argument receives the mapped auth-page action, not the raw query value.
     */
    private fun startGameSelectAccountForAuthPage(
        context: Context,
        gameId: String,
        hasAuth: String,
        uri: Uri,
        serverType: String,
    ) {
        Sdks.serviceAccount.ui().startSelectGameActivityForAuthPage(
            context,
            gameId,
            hasAuth,
            Util.d(""),
            uri.toString(),
            serverType
        )
    }

    private fun startGameSelectAccountFromWeb(context: Context, gameId: String, uri: Uri, serverType: String) {
        Sdks.serviceAccount.ui().startSelectGameActivityWithAppKey(
            context,
            gameId,
            Util.d(""),
            uri.toString(),
            serverType
        )
    }

    private fun startRoleBindPageForChannel(context: Context, gameId: String, type: Int, uri: Uri) {
        Sdks.serviceAccount.ui()
            .startSelectGameActivityForChannel(context, gameId, type, Util.d(""), uri.toString())
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }
}
