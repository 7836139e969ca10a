/*
 * Forwards a share outcome to a Lynx callback. onShareResult wraps the current share data as a
 * token-type JsSdk result and invokes lynxCallBack only when both the callback and the data are
 * set.
 */
package com.netease.gl.service.rn.lynx.module

import com.lynx.react.bridge.Callback
import com.netease.gl.serviceh5.jssdk.JsSdkHelper
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare
import com.netease.gl.serviceh5.share.ShareParams
import com.netease.gl.serviceh5.jssdk.bean.Result

class LynxShareModule : ShareParams() {
    var lynxCallBack: Callback? = null

    override fun onShareResult() {
        if (lynxCallBack != null && getShareData() != null) {
            lynxCallBack?.invoke(JsSdkHelper.buildResult(Result.from(getShareData()), ResultDoShare.RESULT_TYPE_TOKEN))
        }
    }
}
