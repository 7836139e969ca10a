/*
 * Bridge handler that parses the page's data with RequestOpenBoundGameRoleManagePage's type token
 * and opens the game role screen, highlighting the requested game code and role ID.
 */
package com.netease.gl.serviceaccount.component

import android.app.Activity

import androidx.fragment.app.Fragment

import com.netease.gl.serviceaccount.role.activity.GameRoleActivity
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenBoundGameRoleManagePage
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

internal class OpenBoundGameRoleManagePageHandler: GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(webView: X5JsWebView, context: Activity, fragment: Fragment?,
                        data: String, callBack: CallBackFunction) {
        val req = X5WebUtils.string2Request(data,
                RequestOpenBoundGameRoleManagePage.REQUEST_TYPE_TOKEN)
        // A request without a data payload opens nothing, and the callback is not invoked on
        // either path.
        if (req.data != null) {
            GameRoleActivity.startWithHighlight(context,
                    req.data!!.gameCode,
                    req.data!!.roleId)
        }
    }

}
