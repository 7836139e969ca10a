/*
 * Opens the view-history activity and passes the router params' value through unchanged as an
 * Intent extra. To its SupportAuthRouterHandler base it reports action type 146 and login scene
 * type 3.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.content.Intent
import com.netease.gl.compfeed.circlehistory.ViewHistoryRecordActivity
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * 打开历史记录路由处理器
 */
class OpenHistoryHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int {
        return 146
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        val value = params.value
        val intent = Intent(context, ViewHistoryRecordActivity::class.java)
        intent.putExtra(Util.d(""), value)
        context.startActivity(intent)
    }
}
