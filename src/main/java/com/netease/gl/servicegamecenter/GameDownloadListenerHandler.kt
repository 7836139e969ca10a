/*
 * Registers the calling web view as a download listener for the game named by the request's app
 * key. It answers the page with success when GameDownloadActionHelper accepts the registration and
 * with error 40004 when it does not.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestRegisterGameDownloadListener
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class GameDownloadListenerHandler internal constructor() : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val requestData =
            X5WebUtils.string2Request(data, RequestRegisterGameDownloadListener.REQUEST_TYPE_TOKEN)
                ?.data
        // If the request fails to parse or has no appKey, the key becomes empty and the helper
        // decides whether registration succeeds.
        val key = requestData?.appKey ?: ""
        if (GameDownloadActionHelper.registerListener(key, targetCompatWebView)) {
            Sdks.success(function)
        } else {
            Sdks.error(function, 40004, Util.d(""))
        }
    }
}
