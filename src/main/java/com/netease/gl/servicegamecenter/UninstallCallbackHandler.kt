/*
 * Receives the outcome of an uninstall started by UninstallAppHandler and turns it into the reply
 * to the web page. On success it posts an uninstall event for the package and lets the success or
 * error consumer reply when that post finishes; any other code replies with an error at once.
 */
package com.netease.gl.servicegamecenter

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.helper.UnInstallCallback
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUninstallApp
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class UninstallCallbackHandler(private val jsParams: Request<RequestUninstallApp>, private val handler: UninstallAppHandler, private val function: CallBackFunction) :
    UnInstallCallback {
    override fun onUnInstall(code: Int) {
        // Only CODE_SUCCESS triggers the event post; every other code, whatever its value, gives
        // error 40004 with an UninstallErrorResult body.
        when (code) {
            UnInstallCallback.CODE_SUCCESS -> {
                val clientEventRepo = RepoHelper.getClientEventRepo()
                val disposable = clientEventRepo
                    ?.postUninstallEventWithPkgName(jsParams.data!!.androidPackageName)
                    ?.compose(Rx2Schedulers.observableIoToMain())
                    ?.subscribe(
                        UninstallSuccessConsumer(function),
                        UninstallErrorConsumer(function)
                    )
                // The subscription is added to the handler's compositeDisposable so it is disposed
                // together with the other subscriptions held there.
                disposable?.run { handler.compositeDisposable.add(this) }
            }
            else -> {
                function.onCallBack(
                    X5WebUtils.result2String(
                        Result.ERROR(
                            40004,
                            Util.d(""),
                            ""
                        ),
                        UninstallErrorResult()
                    )
                )
            }
        }
    }
}
