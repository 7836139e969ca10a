/*
 * Parses the route value as a URI and reads the square and post ids from its query. It builds a
 * video-parameter log for this entry and pushes it to VideoParamHelper before the stream screen is
 * started. The stream activity then gets the square id, the cached square tag, the post id, the
 * parent page key and the raw route value.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.Util

/**
 * 专栏推荐视频流
 */
class ColumnRecommendStreamHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int = 143

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        val uri = Uri.parse(params?.value)
        val squareId = uri.getQueryParameter(Util.d("")) // 圈子id
        val position = uri.getQueryParameter(Util.d("")) // 已经废弃
        val postId = uri.getQueryParameter(Util.d("")) // 帖子id

        VideoParamLog()
            .also {
                it.situation = Util.d("")
                it.firstVideoEntrance = Util.d("")
                // The data source label depends only on whether the square id is blank.
                it.dataSource = if (squareId.isNullOrBlank()) Util.d("") else Util.d("")
                it.dataId = squareId
            }
            .also { VideoParamHelper.pushVideoParam(it) }

        // The tag is null when the square is not cached, and the page key is null when the current
        // page has no recorded info.
        val squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.tag
        val parentPageKey = PageManager.getInfo(PageUtils.findPageId(context))?.param?.key

        // The raw route value is also passed as the ulink value, alongside the parsed ids.
        GlVideoStreamActivityV2.Builder()
            .setSquareId(squareId)
            .setSquareTag(squareTag)
            .setFeedId(postId)
            .setFromPageKey(parentPageKey)
            .setUlinkValue(params?.value)
            .startComicStream(context)
    }
}
