/*
 * Handles a bridge call from a web page that sets tabbar visibility. It parses the JSON request
 * and turns the flag into an immersive-mode event posted on the event bus. It then answers the
 * page through the callback with either success or an error result.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity

import androidx.fragment.app.Fragment

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.ImmerseModeControlEvent
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.jssdk.bean.request.RequestTabbarVisible
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

/**
 * 控制 tabbar 显隐：tabbar 隐藏时进入沉浸模式
 */
class TabbarVisibleHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        val request = X5WebUtils.string2Request(data, RequestTabbarVisible.REQUEST_TYPE_TOKEN)
        // Holds the inverse of the requested visibility, so visible=false from the page becomes
        // true here; it is null when parsing fails or when data or visible is absent.
        val visible = request?.data?.visible?.not()
        if (visible != null) {
            // The event is posted with withAnim set to false before the page is told it succeeded.
            EventbusUtil.post(ImmerseModeControlEvent(visible).also { it.withAnim = false })
            function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<Any>>() {}))
            return
        }
        // Reached only when no visibility flag could be read, and the page then receives error
        // code 40004.
        function.onCallBack(
            X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), object : TypeToken<Result<Any>>() {})
        )
    }
}
