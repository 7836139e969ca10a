/*
 * Handles router action 112 by opening the vertical video stream described by the link in
 * params.value. Square, feed and stream ids, a router action and display flags are read from the
 * link's query. If the link names a square that differs from the last cached game square and is
 * not marked as coming from follow, the circle is switched first. GameCircleHelper is then given
 * the link with its square key renamed to LOCAL_SQUARE_ID. Otherwise a VideoParamLog is chosen and
 * pushed to VideoParamHelper, and GlVideoStreamActivityV2.Builder starts the stream.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.compfeed.utils.UtmSourceMapper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.log.page.core.PageManager
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.router.UriUtil
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class VideoStreamHandler : SupportAuthRouterHandler() {
    companion object {
       /**
        * This is the query key that replaces the square key in the redirect link, and it is read
        * again when the link has no square id under the original key.
        */
       private val LOCAL_SQUARE_ID = StringDecrept.de("")
    }
    override fun actionType(): Int {
        return 112
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        Uri.parse(params?.value).apply {
            val squareId = getQueryParameter(Util.d(""))
            val feedId = getQueryParameter(Util.d(""))
            var streamId = getQueryParameter(Util.d(""))
            val routerAction =  getQueryParameter(Util.d(""))
            val isFromFollow =
                getBooleanQueryParameter(
                    Util.d(""),
                    false
                )
            //查看任务
            val showTask = getQueryParameter(Util.d(""))?.let {
                // showTask is true only when its parameter is present and equal to the expected
                // value; a missing parameter gives false.
                TextUtils.equals(it, Util.d(""))
            } ?: false
            //展示分享
            val showShareMenu = getQueryParameter(Util.d(""))?.let {
                // The three display flags exclude each other. If showTask is true, showShareMenu
                // and openPendant are both false. If only the share value matches, openPendant is
                // still false.
                TextUtils.equals(it, Util.d("")) && !showTask
            } ?: false
            //展示小挂件
            val openPendant = !showTask && !showShareMenu && getBooleanQueryParameter(
               Util.d(""),
                false
            )
            //判断是否是跟随圈子
            val lastSquareId: String? =
                Sdks.serviceFeedSdk.squareCache().lastGameSquareId
            // The circle is switched only when all three hold: a non-empty square id, a square id
            // that differs from lastSquareId, and isFromFollow false. A link with no square id
            // always opens the stream directly.
            if (!TextUtils.isEmpty(squareId)
                && !TextUtils.equals(
                    squareId,
                    lastSquareId
                )
                && !isFromFollow) {
                //先切圈再打开流
                GameCircleHelper.openGameCircleAndRedirect(
                    context, squareId, UriUtil.replaceQueryParameterKey(params?.value, Util.d(""),
                    LOCAL_SQUARE_ID)
                )
            } else {
                // The fallback applies only when squareId is null, not when it is empty. It picks
                // up the id carried under LOCAL_SQUARE_ID by a rewritten link.
                val squareIdLocal = squareId ?: getQueryParameter(
                    LOCAL_SQUARE_ID
                )
                val utmSource = getQueryParameter(
                    Util.d("")
                )
                // The log comes from the first of three non-null sources: the utm mapper, then the
                // incentive channel mapper, then a default log.
                val videoParamLog = (UtmSourceMapper.mapFromUtmSource(
                    utmSource
                ) ?: IncentiveChannelMapper.mapFromUtmSource(
                    utmSource
                ) ?: run {
                    VideoParamLog().apply {
                        situation =  Util.d("")
                        firstVideoEntrance = Util.d("")
                        // In the default log, dataSource takes one of two values, chosen by
                        // whether a local square id is present.
                        dataSource = if (squareIdLocal.isNullOrBlank()) {
                            Util.d("")
                        } else {
                            Util.d("")
                        }
                    }
                }).apply {
                    // Whichever log was chosen, dataId is the square id only when both the square
                    // and the feed id are non-blank. With a square but no feed, dataId is null.
                    dataId = if (!squareIdLocal.isNullOrBlank() && !feedId.isNullOrBlank()) {
                        squareIdLocal
                    } else null
                }
                // The log is pushed before the activity is started.
                VideoParamHelper.pushVideoParam(videoParamLog)
                val squareTag = Sdks.serviceFeedSdk.squareCache()
                    .getSquareFromCache(squareIdLocal)?.tag
                // fromPageKey is looked up from the calling context's page id, and it is null when
                // PageManager has no info or param for that page.
                var fromPage = PageUtils.findPageId(context)
                val fromPageKey =  PageManager.getInfo(fromPage)?.param?.key
                //多参数拼接
                 GlVideoStreamActivityV2.Builder()
                    .setSquareId(squareIdLocal)
                    .setSquareTag(squareTag)
                    .setFeedId(feedId)
                    .setShowTask(showTask)
                    .setOpenPendant(openPendant)
                    .setShowShareMenu(showShareMenu)
                     .setFromPageKey(fromPageKey)
                     .setUlinkValue(params?.value)
                     .setWatchTimeSource(
                         getQueryParameter(
                             Util.d("")
                         )
                     )
                     .setStreamId(streamId)
                     .setRouterAction(routerAction)
                     .startDiscoveryStream(context)
            }
        }
    }
}
