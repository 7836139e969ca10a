/*
 * Lets a web page open the new-game appointment success popup for a given square id. The request
 * is parsed, the square id is checked, and the call is forwarded to the router held by
 * ServiceGameCenterSdkImp, so hasRouter must be checked before router is read. The web side gets
 * success right after the popup call returns, or an error if either check fails.
 */
package com.netease.gl.servicegamecenter

import android.app.Activity
import androidx.fragment.app.Fragment
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowNewGameAppointSuccessPopup
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 展示游戏预约成功弹窗
 * GlBridgeHandlerWrapper 类的实现类
 */
internal class ShowNewGameAppointSuccessPopupHandler : GlBridgeHandlerWrapper(Util.d("")) {

    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val requestShowNewGameAppointSuccessPopupRequestType = RequestShowNewGameAppointSuccessPopup.REQUEST_TYPE_TOKEN
        val jsParams: Request<RequestShowNewGameAppointSuccessPopup>? = X5WebUtils.string2Request(
            data,
            requestShowNewGameAppointSuccessPopupRequestType
        )
        val squareId = jsParams?.data?.squareId ?: ""

        // A request that fails to parse, has no data or has a blank id ends here with code 40004
        // before the router is touched.
        if (squareId.isBlank()) {
            Sdks.error(
                function,
                40004,
                Util.d("")
            )
            return
        }

        // A missing router is reported with 40021, so the web side can tell it apart from bad
        // input.
        if (!ServiceGameCenterSdkImp.hasRouter()) {
            Sdks.error(
                function,
                40021,
                Util.d("")
            )
            return
        }

        val router = ServiceGameCenterSdkImp.router
        router.showNewGameAppointSuccessPopup(context, squareId)
        Sdks.success(function)
    }
}
