/*
 * Routes action 107 to the notification settings screen only when the router value equals the
 * Util.d result; any other value, or a null context or params, does nothing.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.text.TextUtils
import com.netease.gl.compfeed.creation.catalog.u5party.activity.U5MapNotifySettingActivity
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * 处理游戏推送设置跳转
 */
class GamePushSettingHandler : SupportAuthRouterHandler() {

    override fun actionType() = 107

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        if (context == null || params == null) return
        if (TextUtils.equals(params.value, Util.d(""))) {
            U5MapNotifySettingActivity.start(context)
        }
    }

    override fun loginSceneType(params: GlRouterParams) = 3
}
