/*
 * Forwards share outcomes to a Lynx script. The share flow calls onSuccess or onFail, and each
 * passes a serialized Result to lynxCallBack, which must be set before sharing.
 */
package com.netease.gl.service.rn.lynx.module

import com.google.gson.reflect.TypeToken
import com.lynx.react.bridge.Callback
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare
import com.netease.gl.serviceh5.share.OnShareParams

class OnLynxShareParams: OnShareParams() {
    var lynxCallBack: Callback? = null

    override fun onSuccess() {
        // Success needs both the callback and share to be set; onFail needs only the callback.
        if (lynxCallBack != null && share != null) {
            lynxCallBack?.invoke(X5WebUtils.result2String(Result.SUCCESS(share), ResultDoShare.RESULT_TYPE_TOKEN))
        }
    }

    override fun onFail() {
        lynxCallBack?.invoke(X5WebUtils.result2String(Result.ERROR(), object : TypeToken<Result<Any>>() {}))
    }

}
