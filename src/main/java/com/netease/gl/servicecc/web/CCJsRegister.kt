/*
 * Registers JavaScript bridge handlers on a GlWebViewBase. Each one forwards a page call to
 * config.callback and answers through the CallBackFunction. Action-only handlers reply with an
 * empty success Result. The room-info handler wraps callback data in ResultGetCcRoomInfo, and the
 * room-method handler returns the callback's value when there is one. Container handlers are
 * registered last.
 */
package com.netease.gl.servicecc.web

import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.host.libs.cc.DsWebViewConfig
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceh5.webview.GlWebViewBase
import com.netease.jsbridge.BridgeHandler
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

fun registerJsFunction(webView: GlWebViewBase, config: DsWebViewConfig) {
    // 显示／同隐藏
    webView.registerHandler(Util.d(""), object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            // The request is parsed with the task's type token, and true is passed only when
            // visible equals 1.
            val request = X5WebUtils.string2Request(data,
                    ToggleCloseBtnVisibilityTask.REQUEST_TYPE_TOKEN)
            config.callback.toggleCloseBtnVisibility(
                    request.data.visible == 1)
            onSuccessCallback(function!!)
        }
    }
    )
    // 跳转
    webView.registerHandler(Util.d(""), object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            val request = X5WebUtils.string2Request(data, OpenCCPageTask.REQUEST_TYPE_TOKEN)
            // A null url becomes an empty string, while style and browserRatio pass through
            // unchanged.
            config.callback.openRoomBrowser(
                    request.data.url ?: "",
                    request.data.style,
                    request.data.browserRatio
            )
            onSuccessCallback(function!!)
        }
    }
    )

    // 关闭浏览器
    webView.registerHandler(Util.d(""), object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            config.callback.onClose()
            onSuccessCallback(function!!)
        }
    })

    // 获取直播间信息
    webView.registerHandler(Util.d(""), object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            // The room fields are copied into ResultGetCcRoomInfo and serialized with its result
            // type token before the reply.
            val info = config.callback.getCcRoomInfo()
            val responseString = X5WebUtils.result2String(Result.SUCCESS(
                    ResultGetCcRoomInfo(
                            info.getRoomId(),
                            info.getSubCid(),
                            info.getTopCid(),
                            info.getEntrance(),
                            info.getCcId())),
                    ResultGetCcRoomInfo.RESULT_TYPE_TOKEN)
            function!!.onCallBack(responseString)
        }
    }
    )


    // sdk调用直播间方法
    webView.registerHandler(Util.d(""), object : BridgeHandler {
        override fun handler(data: String?, function: CallBackFunction?) {
            // A null data string is sent as empty, and the callback's return value decides which
            // reply follows.
            val executeValue = config.callback.invokeCCRoomMethod(data.orEmpty())
            val tag = Util.d("")
            if (executeValue != null) {
                // The value sits between the Util.d prefix and a closing brace by string
                // concatenation, not serialization, so it is inserted as is.
                val response = Util.d("") + executeValue + "}"
                function!!.onCallBack(response)
                LogUtil.i(tag, Util.d("") + response)
            } else {
                // A null value gets the plain empty success reply instead.
                onSuccessCallback(function!!)
                LogUtil.i(tag, Util.d(""))
            }
        }
    })

    // 注册webview容器注册的Handler
    webView.registerHandlerHelper?.registerWithContainer(CcWebViewContainer(config, webView))
}

/**
 * Replies with a payload-free success Result serialized under a Result<String> type token. It is
 * shared by the handlers that return no data.
 */
private fun onSuccessCallback(handler: CallBackFunction) {
    val response = object : TypeToken<Result<String>>() {}
    handler.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), response))
}
