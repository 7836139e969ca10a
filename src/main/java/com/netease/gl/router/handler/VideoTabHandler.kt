/*
 * Handles router action 113 by opening the home page through WelcomeActivity and then sending a
 * HomePageCheckoutEvent. The event carries the link's source id, its task and pendant flags, a
 * fixed true flag and the full link. As with the stream handler, openPendant is forced to false
 * whenever showTask is true.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.ui.activity.welcome.WelcomeActivity
import com.netease.xcrash.Util

class VideoTabHandler : SupportAuthRouterHandler() {
    override fun actionType(): Int {
        return 113
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        Uri.parse(params?.value).apply {
            val sourceId: String? = getQueryParameter(
                Util.d("")
            )
            //查看任务
            val showTask: Boolean = getBooleanQueryParameter(
                Util.d(""),
                false
            )

            //展示小挂件
            val openPendant: Boolean = !showTask && getBooleanQueryParameter(
                Util.d(""),
                false
            )

            // The home page is started before the event is built and handed on.
            WelcomeActivity.startAndIndexToForHomePage(context, Util.d(""))
            val event = HomePageCheckoutEvent(Util.d(""))
            event.data[Util.d(
                ""
            )] = sourceId
            event.data[Util.d(
               ""
            )] = showTask
            // This entry is set to true no matter what the link contains.
            event.data[Util.d(
               ""
            )] = true
            event.data[Util.d(
                ""
            )] = openPendant
            event.data[Util.d(
                ""
            )] = params?.value
            // The event goes to OrderEventHelper under a named key instead of being delivered
            // directly.
            OrderEventHelper.getInstance().toDo(event, Util.d(""))
        }
    }
}
