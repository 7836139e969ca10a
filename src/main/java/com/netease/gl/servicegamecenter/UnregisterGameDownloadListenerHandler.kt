/*
 * Handles a web bridge call that removes a game download listener for an app key. The request JSON
 * is parsed into a typed request, and its appKey goes to
 * GameDownloadActionHelper.unregisterListener together with the calling web view. The helper's
 * boolean result is then reported back through the bridge callback as either success or error.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUnregisterGameDownloadListener
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class UnregisterGameDownloadListenerHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val request = X5WebUtils.string2Request<RequestUnregisterGameDownloadListener>(
            data,
            RequestUnregisterGameDownloadListener.REQUEST_TYPE_TOKEN
        )
        // A failed parse or missing payload yields an empty key rather than aborting, so the
        // helper is still called.
        val appKey = (request?.data as RequestUnregisterGameDownloadListener?)?.appKey ?: ""
        val result = GameDownloadActionHelper.unregisterListener(appKey, targetCompatWebView)
        if (result) {
            Sdks.success(function)
        } else {
            Sdks.error(function, 40004, Util.d(""))
        }
    }
}
