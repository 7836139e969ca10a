/*
 * Passes the outcome of a third-party login to the web page's bridge callback, serialized by
 * X5WebUtils.result2String. A cancel maps to error code 2, and a failure passes the provider's own
 * code and message through. A success wraps the returned auth info.
 */
package com.netease.gl.serviceaccount.component

import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction

class RegisterAuthorizeThirdAuthCallback internal constructor(private val function: CallBackFunction) : com.netease.gl.serviceaccount.third.ThirdAuthCallBack {
    override fun onCancel(type: CreatorThirdAuthType) {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(2, com.netease.xcrash.Util.d("")), RegisterThirdAuthCancelCallBack()));
    }

    override fun onFail(type: CreatorThirdAuthType, errorCode: Int, errMsg: String?) {
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(errorCode, errMsg), RegisterThirdAuthFailCallBack()))
    }

    /**
     * The info is wrapped as-is, so a null info is still reported as success.
     */
    override fun onSuccess(type: CreatorThirdAuthType, creatorThirdAuthInfo: com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo?) {
        function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(creatorThirdAuthInfo), RegisterThirdAuthSuccessCallBack()))
    }
}
