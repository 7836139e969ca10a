/*
 * Handles action type 111 by opening the discovery video stream in welfare mode for the square
 * named in the link, sending logged-out users to login instead. Before starting the activity it
 * pushes a VideoParamLog through VideoParamHelper. It then builds the stream with the square's
 * cached tag and the key of the page the context belongs to.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.adapter.link.LinkVideoWelfareAdapter
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

class LinkVideoWelfareHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 111
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        val realUrl = params.value ?: ""
        // A missing or unparsable square id becomes empty, which also selects the other data
        // source below.
        val squareId = LinkVideoWelfareAdapter.getSquareIdByUrl(realUrl) ?: ""
        if (!RepoHelper.isLogined()) { // 没登陆，先强制登陆
            val authHelper = Sdks.serviceAccountSdk.ui()
            val intentBuilder = LoginIntentBuilder.with(context)
            authHelper.startLogin(intentBuilder)
        } else {
            if (context != null) {
                val videoParam = VideoParamLog()
                videoParam.situation = Util.d("")
                videoParam.firstVideoEntrance = Util.d("")
                videoParam.dataSource = if (squareId.isBlank()) Util.d("") else Util.d("")
                VideoParamHelper.pushVideoParam(videoParam)
                // Both the page key and the square tag may be null when the page or square is
                // unknown; the builder receives them as they are.
                var fromPageKey = PageManager.getInfo(PageUtils.findPageId(context))?.param?.key
                val square = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)
                var squareTag = square?.tag
                GlVideoStreamActivityV2.Builder()
                    .setSquareId(squareId)
                    .setSquareTag(squareTag)
                    .setFromWelfare(true)
                    .setFromPageKey(fromPageKey)
                    .setUlinkValue(params.value)
                    .startDiscoveryStream(context)
            }
        }
    }
}
