/*
 * Replies at once, on the calling thread, with a success result saying whether MinorHelper reports
 * minor mode as on; the request data is never read.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity

import androidx.fragment.app.Fragment

import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetTeenagerModeStatus
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowTeenagerGuidePopup
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class GetTeenagerModeStatusHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        val result = Result.SUCCESS(ResultGetTeenagerModeStatus(MinorHelper.isMinorMode()))
        // There is no error path, so every call gets exactly one reply.
        function.onCallBack(X5WebUtils.result2String(result, ResultShowTeenagerGuidePopup.RESULT_TYPE_TOKEN))
    }
}
