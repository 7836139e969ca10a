/*
 * Builds the current-square state for the web page from the video stream fragment and returns it
 * through the jsbridge callback as a success result. The state holds the square id, the tab kind,
 * whether the activity is a sub-video page, several A/B test flags, whether a flatbread task is
 * cached, and the new-incentive flag. The drink-task test runs on the IO dispatcher in parallel
 * with the suspending new-task lookup. The coroutineScope keeps the function from returning until
 * that child has finished.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.IDiscoveryPageContainer
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVideoStreamingCurrentSquare
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Suspends until both lookups finish. The activity parameter is a Fragment; a null value counts as
 * a sub-video page.
 */
suspend fun getVideoStreamingCurrentSquare(
    videoStreamFragment: AbsVideoStreamFragment,
    activity: Fragment?,
    function: CallBackFunction?
) {
    coroutineScope {
        val currentSquareId = videoStreamFragment.taskSquareId
        val isRecommendTab = videoStreamFragment.isRecommendTab
        Log.i(Util.d(""), Util.d("") + currentSquareId)
        // blockingFirst blocks an IO thread rather than the caller. Any exception it throws, such
        // as one from an empty stream, is turned into false by runCatching.
        val drinkTaskMatchDef = async(Dispatchers.IO) {
            runCatching {
                Sdks.serviceConfigSdk.abtestV2().isDrinkTaskMatch(currentSquareId).blockingFirst()
            }.getOrDefault(false)
        }

        // This lookup runs while the drink test is still in flight. The drink result is only
        // awaited when the result object is built.
        val getIsNewTask = VideoWebViewUtil.getIsNewTaskSuspend(currentSquareId)
        val curTaskInfo = ImmerseVideoTaskCache.getGlobalFlatbreadAct(
            currentSquareId, isRecommendTab
        )
        // A cached flatbread task for this square and tab switches the dabing check from the
        // square id to a fixed key.
        val matchDaBing = if (curTaskInfo != null) {
            // With a flatbread task the match is checked against a fixed key instead of the square id
            Sdks.serviceConfigSdk.abtestHelper().isMatchVideoDaBing(Util.d(""))
        } else {
            Sdks.serviceConfigSdk.abtestHelper().isMatchVideoDaBing(currentSquareId)
        }
        
        Log.i(Util.d(""), Util.d("") + (curTaskInfo != null))
        val result = ResultVideoStreamingCurrentSquare(
            squareId = currentSquareId,
            isPublic = videoStreamFragment.isRecommendTab,
            isSubVideo = activity !is IDiscoveryPageContainer,
            isBreadAbt = matchDaBing,
            isDrinkAbt = drinkTaskMatchDef.await(),
            isSleepAbt = Sdks.serviceConfigSdk.abtestHelper().isMatchVideoSleepTask(currentSquareId),
            isShowPublicBread = curTaskInfo != null,
            isShowCircleContinueSign = Sdks.serviceConfigSdk.abtestHelper().isMatchContinuousCheckIn(
                currentSquareId
            ),
            isHitNewIncentive = getIsNewTask
        )
        // With a null callback the result is still computed but then discarded.
        function?.onCallBack(X5WebUtils.result2String(Result.SUCCESS(result), ResultVideoStreamingCurrentSquare.RESULT_TYPE_TOKEN))
    }
}
