/*
 * Bridge handler that opens the account manager screen from the hosting activity once the page's
 * data parses into a request.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity

import androidx.fragment.app.Fragment

import com.netease.gl.serviceaccount.account.intent.AccountManagerIntentBuilder
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class OpenAccountControlPageHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(webView: X5JsWebView, context: Activity, fragment: Fragment?, data: String,
                        callback: CallBackFunction) {
        val request = X5WebUtils.string2Request(data)
        // Unparseable data returns before any screen opens; beyond this null check the request's
        // contents are never read.
        request ?: return
        Sdks.serviceAccountSdk.ui().startAccountManager(AccountManagerIntentBuilder
                .with(context)
        )
    }
}
