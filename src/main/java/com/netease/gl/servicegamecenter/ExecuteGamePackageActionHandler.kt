/*
 * Handles a web-page bridge call that runs the next download-related action for one game. It
 * parses the request, looks up the latest game info for its app key with the calling web view,
 * then has GameDownloadActionHelper execute the action with the current Activity and reports the
 * outcome through the JS callback.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestExecuteGamePackageAction
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class ExecuteGamePackageActionHandler internal constructor() : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val requestData =
            X5WebUtils.string2Request(data, RequestExecuteGamePackageAction.REQUEST_TYPE_TOKEN)
                ?.data
        // If the request fails to parse or has no appKey, the lookup still runs, with an empty
        // key.
        val key = requestData?.appKey ?: ""
        val gameInfo = GameDownloadActionHelper.getLatestGameInfo(
            key,
            targetCompatWebView
        )

        if (gameInfo == null) {
            // Error 40004 means no game info was found, and no action runs in that case.
            Sdks.error(function, 40004, Util.d(""))
            return
        }

        val result: GLResult<String> = GameDownloadActionHelper.executeNextAction(gameInfo, context)
        LogUtil.i(Util.d(""), Util.d("") + result.specific)
        if (result.isSuccess) {
            Sdks.success(function)
        } else {
            // On failure, the code and message from the GLResult reach the page unchanged.
            Sdks.error(function, result.result.code, result.result.message)
        }
    }
}
