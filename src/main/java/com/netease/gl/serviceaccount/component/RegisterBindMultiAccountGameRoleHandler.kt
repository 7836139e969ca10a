/*
 * Bridge handler that lets a web page bind roles from several accounts for one game. handle parses
 * the request and looks up the game's app info by gameCode. Only when that game allows multiple
 * binding without further authorization does it open the multi-account bind activity with request
 * code 104. On that path the page gets no reply yet, and onAsyncResult answers it once the
 * activity returns. Every other outcome is answered immediately with an error.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceconfig.AppInfoManagerSdk
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestBindMultiAccountGameRole
import com.netease.jsbridge.CallBackFunction

class RegisterBindMultiAccountGameRoleHandler internal constructor() : GlBridgeHandlerWrapper(com.netease.xcrash.Util.d("")) {
    /**
     * Holds the last valid request and is overwritten on each valid call.
     */
    var mData: RequestBindMultiAccountGameRole? = null
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?,
                        data: String, function: CallBackFunction) {
        val result = X5WebUtils.string2Request(data, RequestBindMultiAccountGameRole.REQUEST_TYPE_TOKEN)
        // Unparseable JSON or a request without data is answered with 40004 before any app info
        // lookup.
        if (result == null || result.data == null) {
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, com.netease.xcrash.Util.d(""), ""), BindMultiAccountInvalidDataCallBack()))
            return
        }
        mData = result!!.data
        val appInfoManager: AppInfoManagerSdk = Sdks.serviceConfigSdk.appInfoManager()
        val appInfoEntity: AppInfoEntity? = appInfoManager.getAppInfoByKey(result!!.data!!.gameCode)
        // An unknown game code, a game without multiple binding or a game that needs authorization
        // all fall through to the toast and error 40019.
        if (appInfoEntity != null && appInfoEntity.multipleBind() && !appInfoEntity.needAuth()) {
            val accountUiSdk = Sdks.serviceAccountSdk.ui()
            // A null gameCode is sent as an empty string, and the current page URL goes along. The
            // code 104 must match the branch in onAsyncResult.
            accountUiSdk.startMultiAccountBindRoleActivity(context, fragment, result!!.data!!.gameCode ?: "",
                    targetCompatWebView.url, 104)
            return
        }
        ToastUtil.showToast(context, com.netease.xcrash.Util.d(""))
        function.onCallBack(X5WebUtils.result2String(Result.ERROR(40019, com.netease.xcrash.Util.d("")), BindMultiAccountNotAllowedCallBack()))
    }

    override fun onAsyncResult(context: Context, fragment: Fragment?, requestCode: Int, resultCode: Int, data: Intent?, function: CallBackFunction): Boolean {
        return if (function == null) {
            false
        } else when (requestCode) {
            // Any result code other than RESULT_OK, including a user cancel, is reported to the
            // page as 40002.
            104 -> {
                if (resultCode == Activity.RESULT_OK) {
                    function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), BindMultiAccountSuccessCallBack()))
                } else {
                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, com.netease.xcrash.Util.d("")), BindMultiAccountFailCallBack()))
                }
                true
            }
            else -> {
                // Other request codes go to the base handler, and its return value is passed back
                // unchanged.
                super.onAsyncResult(context, fragment, requestCode, resultCode, data, function)
            }
        }
    }

    override fun stashCallback(): Boolean {
        return true
    }
}
