/*
 * Opens the recharge H5 page through the SupportAuthRouterHandler flow, with login scene 3 for
 * every params. It reads three query parameters from the params value and hands them to the
 * recharge helper.
 */
package com.netease.gl.router.handler

import android.content.Context
import android.net.Uri
import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler
import com.netease.xcrash.Util

/**
 * @Description: 打开充值H5页
 */
class CardReChargeHandler : SupportAuthRouterHandler() {
    override fun actionType(): Int {
        return 116
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }

    override fun handleInternal(context: Context?, params: GlRouterParams?) {
        // Either null ends handling before the value is parsed, so nothing opens.
        if (context == null || params == null) {
            return
        }
        val uri = Uri.parse(params.value)
        val firstQueryValue = uri.getQueryParameter(Util.d(""))
        val secondQueryValue = uri.getQueryParameter(Util.d(""))
        val thirdQueryValue = uri.getQueryParameter(Util.d(""))
        // Missing parameters are passed as empty strings rather than null.
        Sdks.compMKeySdk.getRechargeHelper().openRechargeH5(
            context,
            firstQueryValue.orEmpty(),
            secondQueryValue.orEmpty(),
            thirdQueryValue.orEmpty()
        )
    }
}
