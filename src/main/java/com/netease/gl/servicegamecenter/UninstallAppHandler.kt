/*
 * Handles a web request to uninstall an app by its Android package name. Input is validated first,
 * then the client event repository is required, because a successful uninstall is later reported
 * through it. The removal itself is delegated to UnInstallHelper, and its result arrives in
 * UninstallCallbackHandler, which holds the request, this handler and the web callback so it can
 * answer later.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicegamecenter.helper.UnInstallHelper
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestUninstallApp
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * This is a Kotlin GlBridgeHandlerWrapper
 * function.onCallBack is for returning values to the web side.
 */
internal class UninstallAppHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val requestUninstallApp = RequestUninstallApp.REQUEST_TYPE_TOKEN
        val jsParams: Request<RequestUninstallApp>? = X5WebUtils.string2Request(
            data,
            requestUninstallApp
        )

        // A null request, null data or an empty package name is rejected with 40004 and an
        // UninstallInvalidPackageResult body, which differs from the body used for the
        // missing-repository case.
        if (jsParams == null ||
            jsParams.data == null ||
            TextUtils.isEmpty(jsParams.data!!.androidPackageName)
        ) {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(
                        40004,
                        Util.d(""),
                        ""
                    ),
                    UninstallInvalidPackageResult()
                )
            )
            return
        }

        // The repository is checked before the uninstall starts, so nothing is removed when the
        // removal event could not be posted.
        val clientEventRepo = RepoHelper.getClientEventRepo()
        if (clientEventRepo == null) {
            function.onCallBack(
                X5WebUtils.result2String(
                    Result.ERROR(
                        40004,
                        Util.d(""),
                        ""
                    ),
                    UninstallRepoMissingResult()
                )
            )
            return
        }

        // The non-null assertions rely on the checks above; no reply is sent here, since
        // UninstallCallbackHandler sends it once the helper reports a result.
        UnInstallHelper.unInstall(
            context,
            jsParams!!.data!!.androidPackageName,
            UninstallCallbackHandler(jsParams, this, function)
        )
    }
}
