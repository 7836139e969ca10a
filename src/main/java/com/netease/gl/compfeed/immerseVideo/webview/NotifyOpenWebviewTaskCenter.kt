/*
 * Sends a task-center notification to a web view. It looks up the cached act and the app info for
 * squareId, then wraps them with the visibility flag as the only entry of a NotifyOpenWebviewPage.
 * It logs that page's JSON and passes the same JSON to the web view's handler with
 * NotifyTaskCenterCallback.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util

fun notifyOpenWebviewTaskCenter(squareId: String?, visible: Boolean, webView: GlWebViewBase) {
    // A null squareId leaves act null, so actId is sent as null.
    val act = squareId?.let {
        ImmerseVideoTaskCache.immerseVideoTaskCache[squareId] as ImmerseVideoAct?
    }
    val appRemoteInfo =
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
    val page = NotifyOpenWebviewPage()
    val notify = Notify(
        NotifyType.TASK_CENTER, TaskCenterData(
            squareId = squareId,
            actId = act?.actId,
            appKey = appRemoteInfo?.appKey,
            visible = visible
        )
    )
    page.notifyList.add(notify)
    Log.i(Util.d(""), Util.d("") + JsonUtil.toJsonString(page))
    webView.callHandler(
        Util.d(""),
        JsonUtil.toJsonString(page),
        NotifyTaskCenterCallback
    )
}
