/*
 * Pending call handed out by the holder. notifyInterrupted sends its callback error 40002, turned
 * into a string by X5WebUtils.result2String, and does nothing when there is no callback.
 */
package com.netease.gl.serviceh5.webview

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.jsbridge.CallBackFunction
import com.netease.gl.serviceh5.jssdk.bean.Result

/**
 * 切换角色时，挂起的调用操作
 */
class RoleInvokeAction(val invokeType: InvokeType, val callback: CallBackFunction?) {

    fun notifyInterrupted() {
        callback?.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, "interrupt operation"),
                object : TypeToken<Result<String>>() {}))
    }
}
