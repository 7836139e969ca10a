/*
 * Bridge handler that shows the re-sync dialog for a trace id taken from the web request. It
 * answers JavaScript once, when the dialog reports success or failure. A missing trace id is
 * answered at once with error 40004.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.gl.compfeed.feed.post.view.PostReSyncThirdDialog
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestSyncContributionRemind
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class OpenSyncContributionRemindPopupHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        // Stays null if parsing yields no request, no data, or no traceId, and all three cases
        // lead to the 40004 error below.
        var traceId: String? = null
        X5WebUtils.string2Request(
            data,
            RequestSyncContributionRemind.REQUEST_TYPE_TOKEN
        )?.data?.let {
            it.traceId?.let { id ->
                traceId = id
            }
        }
        if (traceId == null) {
            function.onCallBack(
                X5WebUtils.result2String(Result.ERROR(40004, Util.d(""), ""),
                    ResultStringTypeToken())
            )
            return
        }
        // A context that is not a GLActivity ends the call here with no callback sent.
        if (context !is GLActivity) return
        // The dialog's boolean decides the answer: true sends success, false sends error 40002.
        val frgm = PostReSyncThirdDialog{ success ->
            if (success) {
                function.onCallBack(
                    X5WebUtils.result2String(Result.SUCCESS(Util.d(""), ""),
                        ResultStringTypeToken())
                )
            } else {
                function.onCallBack(
                    X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""),
                        ResultStringTypeToken())
                )
            }
        }
        // The trace id reaches the dialog through its arguments Bundle, under a key produced by
        // Util.d.
        frgm.arguments = Bundle().apply {
            putString(Util.d(""), traceId)
        }
        frgm.show(context.supportFragmentManager, Util.d(""))
    }
}
