/*
 * Answers a web-page request for a game package's channel, version name and version code. It first
 * checks that a package name was sent, then builds a ResultGetGameChannel through an Rx chain and
 * serialises it into the JS callback. A failed check answers at once with error 40004, and any
 * exception in the chain answers with error 40021. The subscription is kept in the inherited
 * compositeDisposable.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.servicegamecenter.helper.GameChannelUtil
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetGameChannel
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGetGameChannel
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

class GetGameChannelHandler internal constructor() : GlBridgeHandlerWrapper(
    Util.d("")
) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val request = X5WebUtils.string2Request(
            data,
            RequestGetGameChannel.REQUEST_TYPE_TOKEN
        )
        // The request must parse, carry data and name a non-empty androidPackageName. In any other
        // case the page is answered synchronously and the method returns before any Rx work
        // starts.
        if (request == null || request.data == null || TextUtils.isEmpty((request.data as RequestGetGameChannel).androidPackageName)) {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(
                        40004,
                        Util.d(""),
                        ""
                    ),
                    object : TypeToken<Result<Any>>() {}
                )
            )
            return
        }
        // Channel and version lookups run on the io scheduler, the callback on the main thread
        val disposable = Rx2Creator.createObservable(Callable<ResultGetGameChannel> {
                val result = ResultGetGameChannel()

                val packageName = (request.data as RequestGetGameChannel).androidPackageName
                val channel =
                    GameChannelUtil.getV2Channel(packageName)
                // A null or empty channel from getV2Channel is stored as an empty string, so the
                // page always gets a string.
                result.channel = if (TextUtils.isEmpty(channel)) "" else channel
                // The version name and code are read for the requested package, with the Activity
                // as context.
                result.versionName = AppUtils.getAppVersionName(context, packageName)
                result.versionCode = AppUtils.getAppVersionCode(context, packageName)
                result
            }).compose(Rx2Schedulers.observableIoToMain())
            .subscribe(Consumer<ResultGetGameChannel> {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.SUCCESS(it),
                        ResultGetGameChannel.RESULT_TYPE_TOKEN
                    )
                )
            }, Consumer<Throwable> {
                // An exception thrown inside the Callable, including from the channel or version
                // lookups, arrives here and becomes error 40021.
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(40021, Util.d("")),
                        object : TypeToken<Result<Any>>() {}
                    )
                )
            })
        compositeDisposable.add(disposable)
    }
}
