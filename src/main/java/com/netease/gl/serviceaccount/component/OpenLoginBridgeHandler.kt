/*
 * Handles a web page call that asks the app to open its login screen. The incoming text is parsed
 * into a request, and if parsing yields null nothing is started and the callback is never invoked.
 * The tab value chooses the login page index, squareId is always forwarded when request data
 * exists, and whether history is disallowed depends on the login state and on whether a tab was
 * given.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenLoginPage
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class OpenLoginBridgeHandler : GlBridgeHandlerWrapper(
        Util.d("")
) {

    override fun handle(targetCompatWebView: X5JsWebView, context: Activity,
                        fragment: Fragment?, data: String, function: CallBackFunction) {
        val request = X5WebUtils.string2Request(data, RequestOpenLoginPage.REQUEST_TYPE_TOKEN)
        if (null != request) {
            val jsParams = request.data
            if (null != jsParams) {
                val tab = jsParams.tab
                val squareId = jsParams.squareId
                val logined = RepoHelper.isLogined()
                // Both tab values are compared exactly; the second is tested first in every
                // branch, so index 2 wins if both compare equal.
                val isFirstTab = TextUtils.equals(tab, Util.d(""))
                val isSecondTab = TextUtils.equals(tab, Util.d(""))
                if (logined) {
                    // A tab matching neither value opens login with history disallowed rather than
                    // with an index.
                    if (isSecondTab) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(2).setSquareId(squareId))
                    } else if (isFirstTab) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(1).setSquareId(squareId))
                    } else {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(
                                true).setSquareId(squareId))
                    }
                } else {
                    // Unlike the logged-in branch, an empty tab here opens login with neither an
                    // index nor the history flag set.
                    if (!TextUtils.isEmpty(tab)) {
                        if (isSecondTab) {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(2).setSquareId(squareId))
                        } else if (isFirstTab) {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setIndex(1).setSquareId(squareId))
                        } else {
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(
                                    true).setSquareId(squareId))
                        }
                    } else {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setSquareId(squareId))
                    }
                }
            } else {
                // Without request data there is no tab or squareId, and history is disallowed
                // exactly when a user is already logged in.
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setDisallowHistory(
                        RepoHelper.isLogined()))
            }
        }
    }
}
