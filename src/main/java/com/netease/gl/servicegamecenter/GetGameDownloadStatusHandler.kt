/*
 * Bridge handler that reports a game's download status to the web page. It takes appKey from the
 * request and looks up the latest game info for it through the web view. If no entity is found it
 * replies with error 40004. Otherwise it computes GameDownloadStatusCallable on an IO thread and
 * replies on the main thread, with success and the result type token, or with error 40021 if the
 * computation throws.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGameDownloadStatus
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGameDownloadStatus
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 查询游戏下载状态
 */
class GetGameDownloadStatusHandler : GlBridgeHandlerWrapper(
    Util.d("")
) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {

        val params = X5WebUtils.string2Request(
            data,
            RequestGetGameDownloadStatus.REQUEST_TYPE_TOKEN
        )
        // A missing request, missing data or missing appKey all fall back to an empty string,
        // which is still passed to the lookup.
        val appKey = (params?.data as RequestGetGameDownloadStatus?)?.appKey ?: ""
        val entity = GameDownloadActionHelper.getLatestGameInfo(
            appKey,
            targetCompatWebView
        )
        if (entity == null) {
            Sdks.error(function, 40004, Util.d(""))
        } else {
            // The callback is invoked exactly once, from either the success or the error lambda.
            Rx2Creator.createObservable(GameDownloadStatusCallable(entity, appKey))
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    { status: ResultGetGameDownloadStatus ->
                        Sdks.success(function, status, ResultGetGameDownloadStatus.RESULT_TYPE_TOKEN)
                    },
                    { _: Throwable? ->
                        //其他异常
                        Sdks.error(function, 40021, Util.d(""))
                    }
                )
        }
    }
}
