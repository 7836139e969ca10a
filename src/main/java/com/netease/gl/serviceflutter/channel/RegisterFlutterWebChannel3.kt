/*
 * Serves a bridge call from a web page by running FlutterChannel.handleMethod with its data and
 * sending the Result, serialized by X5WebUtils.result2String, back through the CallBackFunction.
 */
package com.netease.gl.serviceflutter.channel

import android.app.Activity
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterFlutterWebChannel3 : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(view: X5JsWebView, activity: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        // The reply is produced later on the main thread, after handle has returned.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // The TypeToken keeps the generic Result type for serialization, and the raw
                // result is passed unchanged.
                function.onCallBack(X5WebUtils.result2String(Result.SUCCESS(FlutterChannel.handleMethod(data)), object : TypeToken<Result<Any>>() {}))
            } catch (e: Exception) {
                e.printStackTrace()
                // Each Exception is printed and turned into error code 40029 for the page.
                function.onCallBack(X5WebUtils.result2String(Result.ERROR(40029, Util.d("")), object : TypeToken<Result<Any>>() {}))
            }
        }
    }
}
