/*
 * Sends a play status change to the web view as JSON, with the status, feed id, square id and the
 * square's app key.
 */
package com.netease.gl.compfeed.immerseVideo.webview

import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.xcrash.Util

fun notifyVideoStatus(status: PlayStatus, feedId: String?, squareId: String?, webView: GlWebViewBase) {
    val json = JsonObject().also {
        // The status is sent as its enum ordinal, so the first PlayStatus constant is sent as 0.
        // Reordering the constants changes the numbers the page receives.
        it.addProperty(Util.d(""), status.ordinal)
        it.addProperty(Util.d(""), feedId)
        it.addProperty(Util.d(""), squareId)
        val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
        it.addProperty(Util.d(""), appInfo?.appKey)
    }
    Log.i(Util.d(""), "${Util.d("")}${json.toString()}")
    webView.callHandler(Util.d(""), json.toString()) { }
}
