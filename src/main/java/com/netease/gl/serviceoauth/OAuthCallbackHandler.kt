/*
 * Handles a JS bridge call that carries an OAuth callback. It parses the raw data into a Request
 * typed by RequestOAuthCallback.REQUEST_TYPE_TOKEN. For a normal web activity, it then runs
 * OAuthCallbackCallable on an io thread and hands the resulting JSON to OAuthCallbackObserver on
 * the main thread. That observer finishes the activity and answers the JS side through the same
 * CallBackFunction.
 */
package com.netease.gl.serviceoauth

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOAuthCallback
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class OAuthCallbackHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        var req =
            X5WebUtils.string2Request(data, RequestOAuthCallback.REQUEST_TYPE_TOKEN) as Request
        // If data is null or the activity is not a normal web activity, nothing is scheduled and
        // function is never called.
        if (req.data != null && Sdks.serviceH5Sdk.isNormalWebActivity(context)) {
            var callback: RequestOAuthCallback = req.data!! as RequestOAuthCallback
            // Serialize the request on the io thread, deliver the result on the main thread
            Rx2Creator.createObservable(OAuthCallbackCallable(callback))
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(
                    OAuthCallbackObserver(callback, context, function)
                )
        }
    }

}
