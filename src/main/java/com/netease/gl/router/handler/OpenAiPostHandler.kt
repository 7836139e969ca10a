/*
 * Action 137 handler that opens an AI post template web page for a circle given in the query
 * string of the route's value. It goes on only when the circle parameter is non-empty. It then
 * seeds the feed logger with a source and position, resets the shared post entrance params and
 * stores the circle as squareId. Finally it builds the template URL from the circle, the logger's
 * action id and the topic, launches that URL, and logs the click.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.util.AiPostHelper
import com.netease.gl.compfeed.feed.post.util.PostEntranceUtils
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * 吊起 ai 发帖页
 */
@RouterHandler
class OpenAiPostHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int = 137

    override fun handleInternal(context: Context, params: GlRouterParams?) {
        val uri = Uri.parse(params?.value)
        val circleId = uri.getQueryParameter(Util.d(""))
        if (!TextUtils.isEmpty(circleId)) {
            val topicId = uri.getQueryParameter(Util.d(""))
            val from = -1
            val pos = 1
            // initParams is called before actionId is read below, so the URL is built after the
            // logger has been given these values.
            PostFeedLogger.initParams(from, pos)
            // reset runs before squareId is assigned, so the reset cannot clear the circle id set
            // for this route.
            PostEntranceUtils.postEntranceParams.reset()
            PostEntranceUtils.postEntranceParams.squareId = circleId
            val actionId = PostFeedLogger.actionId
            val aiTemplateUrl = AiPostHelper.buildAiTemplateUrl(circleId, actionId, null as String?, topicId)
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, aiTemplateUrl, R.color.color_141414)
            PostFeedLogger.clkAiUlink(params?.value)
        }
    }

    /**
     * Returns the fixed scene value 3 for every params, and the auth base uses it for this
     * action's login.
     */
    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }

}
