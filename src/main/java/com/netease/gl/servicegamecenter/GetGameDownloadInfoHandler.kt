/*
 * Bridge handler that answers a web page's request for game download information. It parses the
 * request and returns error 40004 through a dedicated converter if the request, its data or the
 * home repo is missing. Otherwise it runs GetGameDownloadInfoCallable on an IO thread and hands
 * the result, on the main thread, to an observer that owns the callback.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGameDownloadInfo
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 获取游戏下载信息
 */
class GetGameDownloadInfoHandler : GlBridgeHandlerWrapper(
    Util.d("")
) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {

        // A null result here means the data string could not be turned into the typed request.
        val request = X5WebUtils.string2Request(data, RequestGetGameDownloadInfo.REQUEST_TYPE_TOKEN)

        val repository = RepoHelper.getHomeRepo()
        if (request == null || request.data == null || repository == null) {
            // 入参非法
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(40004, Util.d(""), ""),
                    GameDownloadInfoErrorResultConverter()
                )
            )
            // Returning here keeps the async work from starting once the error reply has been
            // sent.
            return
        }

        // The already checked request and repo are passed in, so the callable never sees null
        // inputs.
        Rx2Creator.createObservable(GetGameDownloadInfoCallable(request, repository))
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(GetGameDownloadInfoObserver(function))
    }

}
