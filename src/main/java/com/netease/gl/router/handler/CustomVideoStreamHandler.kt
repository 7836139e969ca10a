/*
 * Turns a router link into a launch of the discovery video stream screen. The link value is parsed
 * as a URI, and its query parameters choose the stream, square, feed and display flags. If the
 * link names a square other than the last cached game square and is not a custom video, the game
 * circle helper takes over with a rewritten link, and nothing opens here. Otherwise stream info is
 * loaded from the discovery repo through the IO-to-main transformer. The callback then pushes a
 * video parameter log and starts the activity with the fetched JSON params.
 */
package com.netease.gl.router.handler

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.netease.gl.compfeed.circle.helper.GameCircleHelper
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.compfeed.utils.UtmSourceMapper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.gl.router.UriUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

/**
 * 从推广进来的视频流入口
 */
class CustomVideoStreamHandler : SupportAuthRouterHandler() {
    override fun actionType(): Int {
        return 115;
    }

    companion object {
        /**
         * Key that carries the square id in a redirected link; it is written when rewriting at the
         * redirect and read back when building the local square id.
         */
        private val LOCAL_SQUARE_ID = StringDecrept.de("")
    }

    @SuppressLint("CheckResult")
    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        val uri = Uri.parse(params?.value)
        val streamId = uri.getQueryParameter(Util.d(""))
        val squareIdKey = Util.d("")
        val squareId: String? = uri.getQueryParameter(squareIdKey)
        val feedId = uri.getQueryParameter(Util.d(""))
        val routerAction = uri.getQueryParameter(Util.d(""))
        val showTask = uri.getBooleanQueryParameter(Util.d(""), false)
        val isCustomVideo = uri.getBooleanQueryParameter(Util.d(""), false)
        val widgetLimit = uri.getQueryParameter(Util.d(""))
        val hideMissionCenterStr = uri.getQueryParameter(Util.d(""))
        val subTaskId = uri.getQueryParameter(Util.d(""))
        // Showing the task always wins, so showTask=true forces openPendant to false whatever the
        // pendant parameter says.
        var openPendant = !showTask && uri.getBooleanQueryParameter(Util.d(""), false)
        val gameSquareId: String? = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
        // Example: squareId "a" with cached game square "b" and no custom flag redirects; an empty
        // id, a match with the cache, or the custom flag all fall through to the stream.
        if (!TextUtils.isEmpty(squareId) && !TextUtils.equals(squareId, gameSquareId) && !isCustomVideo) {
            GameCircleHelper.openGameCircleAndRedirect(
                    context,
                    squareId,
                    UriUtil.replaceQueryParameterKey(params?.value, squareIdKey, LOCAL_SQUARE_ID)
            )
            return
        }
        // The primary square parameter wins; the value under the local key is only the fallback
        // for links that came back through the redirect.
        val localSquareId = squareId ?: uri.getQueryParameter(LOCAL_SQUARE_ID);
        val discoveryRepo = RepoHelper.getDiscoveryRepo()
        // With no repo or no request, no screen opens and the method returns silently.
        val requestLiveData = discoveryRepo?.loadStreamInfo(streamId) ?: return
        requestLiveData.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { notify ->
                    val hideMissionCenter = TextUtils.equals(hideMissionCenterStr, Util.d(""))
                    // The two flags have opposite senses: the mission center hides only on a
                    // match, while the widget limit stays on unless its parameter matches.
                    val displayWidgetLimit = !TextUtils.equals(widgetLimit, Util.d(""))
                    val utmSource = uri.getQueryParameter(Util.d(""))
                    // The log comes from the UTM mapper first, then the incentive channel mapper,
                    // and last a default log with fixed situation, entrance and source.
                    var log: VideoParamLog? = UtmSourceMapper.mapFromUtmSource(utmSource)
                    if (log == null) {
                        log = IncentiveChannelMapper.mapFromUtmSource(utmSource);
                        if (log == null) {
                            log = VideoParamLog()
                            log.situation = Util.d("")
                            log.firstVideoEntrance = Util.d("")
                            log.dataSource = Util.d("")
                        }
                    }
                    // The stream id always overwrites dataId, whichever mapper made the log, and
                    // the log is pushed before the activity starts.
                    log.dataId = streamId
                    VideoParamHelper.pushVideoParam(log)
                    val definedSquareInfo = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(localSquareId)
                    var squareTag: String? = null
                    // The tag stays null when the square is not in the cache.
                    if (definedSquareInfo != null) {
                        squareTag = definedSquareInfo.tag
                    }
                    GlVideoStreamActivityV2.Builder()
                            .setSquareId(localSquareId)
                            .setSquareTag(squareTag)
                            .setFeedId(feedId)
                            .setShowTask(showTask)
                            .setOpenPendant(openPendant)
                            .setHideMissionCenter(hideMissionCenter)
                            .setWidgetLimit(displayWidgetLimit)
                            .setStreamId(streamId)
                            .setTaskSquareId(if (TextUtils.isEmpty(streamId)) null else squareId)
                            .setStreamInfo(notify.jsonParams)
                            .setSubMissionEntry(subTaskId)
                            .setUlinkValue(params?.value)
                            .setWatchTimeSource(uri.getQueryParameter(Util.d("")))
                            .setRouterAction(routerAction)
                            .startDiscoveryStream(context)
                })
    }
}
