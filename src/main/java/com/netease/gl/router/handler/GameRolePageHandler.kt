/*
 * Handles router action 109 by opening the game role screen for any non-null context and params,
 * ignoring the router value, and reports login scene type 2 for this route.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler

/**
 * 处理游戏角色登陆页跳转
 */
class GameRolePageHandler : SupportAuthRouterHandler() {

    override fun actionType() = 109

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        if (context == null || params == null) return
        Sdks.serviceAccount.ui().startGameRoleActivity(context)
    }

    override fun loginSceneType(params: GlRouterParams) = 2
}
