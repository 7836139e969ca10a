/*
 * Builds a JSON status object for one square and sends it to the web page through a bridge handler
 * on the web view. The drink-task check runs on the default dispatcher while the new-task flag is
 * fetched in the current coroutine. The remaining flags come from the AB-test helper and the task
 * cache inside the JSON builder. The payload is logged before it is sent.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 切卡时通知前端当前 square 的状态
 */
public suspend fun CoroutineScope.notifySwitchSquareByVideoStreaming(
    squareId: String,
    isPublic: Boolean,
    isSubVideo: Boolean,
    webView: GlWebViewBase
) {
    // Started before getIsNewTaskSuspend so that the blocking blockingFirst call overlaps with it;
    // any exception becomes false instead of failing the notification.
    val isDrinkTask = async(Dispatchers.Default) {
        runCatching {
            Sdks.serviceConfigSdk
                .abtestV2()
                .isDrinkTaskMatch(squareId)
                .blockingFirst()
        }.getOrDefault(false)
    }

    val isNewTask = VideoWebViewUtil.getIsNewTaskSuspend(squareId)

    val json = JsonObject().apply {
        addProperty(
            Util.d(
                ""
            ),
            squareId
        )
        // The public flag is added only when true, so for a non-public square the key is left out
        // rather than sent as false.
        if (isPublic) {
            addProperty(
                Util.d(
                    ""
                ),
                true
            )
        }

        val globalFlatbreadTask = ImmerseVideoTaskCache.getGlobalFlatbreadAct(squareId, isPublic)
        val isGlobalFlatbreadTask = globalFlatbreadTask != null
        // When the cache holds a global flatbread entry, the DaBing match is checked with a fixed
        // key from Util.d instead of the square id.
        val matchDaBing = if (isGlobalFlatbreadTask) {
            Sdks.serviceConfigSdk.abtestHelper().isMatchVideoDaBing(
                Util.d(
                    ""
                )
            )
        } else {
            Sdks.serviceConfigSdk.abtestHelper().isMatchVideoDaBing(
                squareId
            )
        }
        addProperty(
            Util.d(
                ""
            ),
            isSubVideo
        )
        addProperty(
            Util.d(
                ""
            ),
            matchDaBing
        )
        // Suspends here until the async lookup finishes, so the object is not complete until the
        // drink result is known.
        addProperty(
            Util.d(
                ""
            ),
            isDrinkTask.await()
        )
        addProperty(
            Util.d(
                ""
            ),
            Sdks.serviceConfigSdk.abtestHelper().isMatchVideoSleepTask(squareId)
        )
        addProperty(
            Util.d(
                ""
            ),
            isGlobalFlatbreadTask
        )
        addProperty(
            Util.d(
                ""
            ),
            Sdks.serviceConfigSdk.abtestHelper().isMatchContinuousCheckIn(squareId)
        )
        addProperty(
            Util.d(
                ""
            ),
            isNewTask
        )
    }
    Log.i(
        Util.d(""),
        Util.d("") + json.toString()
    )
    // Sends the same JSON string that was logged; NotifySwitchSquareCallBack receives the page's
    // reply.
    webView?.callHandler(
        Util.d(
            ""
        ),
        json.toString(),
        NotifySwitchSquareCallBack
    )
}
