/*
 * Answers a web page's request for the user's role in a square. It parses the JSON request and
 * checks that the square maps to a known app. It then runs SquareRoleInfoCallable on the database
 * IO scheduler and hands the result to SquareRoleInfoObserver on the main thread, which writes the
 * reply to the callback. Unparsable or empty requests and unknown squares get error code 40004 at
 * once.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity
import android.text.TextUtils

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestGetSquareRoleInfo
import com.netease.gl.servicenet.executor.DefaultExecutors
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import io.reactivex.android.schedulers.AndroidSchedulers

class GetSquareRoleInfoHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        val request = X5WebUtils.string2Request(data, RequestGetSquareRoleInfo.REQUEST_TYPE_TOKEN)
        val roleInfo = request?.data
        if (roleInfo != null) {
            // Either id being non-empty is enough to continue, but the app lookup below uses only
            // squareId.
            if (!TextUtils.isEmpty(roleInfo.squareId) || !TextUtils.isEmpty(roleInfo.appKey)) {
                val appInfoEntity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(request.data?.squareId)
                if (appInfoEntity == null) {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(
                        40004,
                        Util.d("")
                    ), ResultStringTypeToken()))
                    return
                }
                // Repository reads block, so they run off the main thread, while the callback is
                // invoked back on the main thread.
                Rx2Creator.createObservable(SquareRoleInfoCallable(request))
                    .subscribeOn(DefaultExecutors.getInstance().databaseIOScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SquareRoleInfoObserver(appInfoEntity, function))
                return
            }
        }

        // Reached when the request cannot be parsed, has no data, or both ids are empty.
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(
            40004,
            Util.d("")
        ), ResultStringTypeToken()))
    }
}
