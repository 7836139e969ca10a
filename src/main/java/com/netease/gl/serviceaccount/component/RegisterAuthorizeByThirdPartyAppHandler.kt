/*
 * Bridge handler that starts a third-party app login for a web page. The request JSON is parsed
 * into a RequestAuthorizeByThirdPartyApp, and its platform name is mapped to a
 * CreatorThirdAuthType for CreatorThirdAuthManager. The outcome reaches the page through
 * RegisterAuthorizeThirdAuthCallback. A request that fails to parse or has no platform is answered
 * at once with error -1.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.serviceaccount.entity.jssdk.RequestAuthorizeByThirdPartyApp
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthManager
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction

class RegisterAuthorizeByThirdPartyAppHandler internal constructor() : GlBridgeHandlerWrapper(com.netease.xcrash.Util.d("")) {
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        val result = X5WebUtils.string2Request(data, RequestAuthorizeByThirdPartyApp.REQUEST_TYPE_TOKEN)
        if (result?.data?.platform != null) {
            CreatorThirdAuthManager.startAuth(CreatorThirdAuthType.getTypeByName(result?.data?.platform), context, null, null, RegisterAuthorizeThirdAuthCallback(function))
        } else {
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, com.netease.xcrash.Util.d("")), RegisterAuthorizeNoPlatformCallBack()))
        }
    }
}
