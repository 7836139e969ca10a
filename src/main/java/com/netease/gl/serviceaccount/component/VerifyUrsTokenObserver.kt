/*
 * Receives the result of a URS token check and finishes the web page's login-status request. A
 * result of 0 sends back the MD5 of the checked account, and any other value, null included, sends
 * the user into the handler's login flow. Either way it writes the outcome into the shared
 * tracking map and logs an event.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestVerifyUrsLoginStatus
import com.netease.gl.serviceh5.jssdk.bean.result.ResultVerifyUrsLoginStatus
import com.netease.gl.serviceutils.MD5Util
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class VerifyUrsTokenObserver(private val urs: URSAuth.Auth,
                                      private val function: CallBackFunction,
                                      private val handler: VerifyUrsLoginStatusHandler,
                                      private val context: Activity,
                                      private val fragment: Fragment?,
                                      private val jsParams: Request<RequestVerifyUrsLoginStatus>,
                                      private val map: MutableMap<String, String>) : Observer<Int> {

    override fun onChanged(integer: Int?) {
        // A null result is not equal to 0, so a missing value is treated like a failed check.
        if (integer == 0) {
            // The page receives the account's MD5, not the plain account.
            val result = Result.SUCCESS(ResultVerifyUrsLoginStatus(MD5Util.getMD5Str(urs
                    .account)))
            function.onCallBack(X5WebUtils.result2String(result, VerifyUrsTokenResultCallback()))
        } else {
            handler.login4VerifyUrsToken(context, fragment, jsParams.data)
        }
        // The value depends on whether the check returned 0, and it overwrites this key in the map
        // shared with VerifyUrsLoginObserver.
        map[Util.d("")] = if (integer == 0) Util.d("") else Util.d("")
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map)
    }

}
