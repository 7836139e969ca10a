/*
 * Opens the home page through WelcomeActivity for router action type 93, then queues a
 * MessageHomeTabEvent built with value 1 through OrderEventHelper; the router params are not read.
 */
package com.netease.gl.router.handler

import android.content.Context

import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.serviceim.event.MessageHomeTabEvent
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.xcrash.Util

class ChannelMessageHandler:AbsRouterHandler() {
    override fun actionType(): Int = 93

    override fun handle(context: Context?, params: GlRouterParams) {
        WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""))
        val event = MessageHomeTabEvent(1)
        OrderEventHelper.getInstance().toDo(event, Util.d(""), Util.d(""))
    }
}
