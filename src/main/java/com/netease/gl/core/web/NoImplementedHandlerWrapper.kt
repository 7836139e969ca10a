/*
 * Answers each bridge call it receives with an error result carrying code 40034, serialized to a
 * string and handed to the page's callback. The only state is the static changeQuickRedirect,
 * through which a loaded Robust patch can take over handle before the built-in reply runs.
 */
package com.netease.gl.core.web

import android.app.Activity

import androidx.fragment.app.Fragment

import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class NoImplementedHandlerWrapper(name :String) : GlBridgeHandlerWrapper(name) {
    /**
     * The native reply is sent only when PatchProxy reports the call was not taken over.
     */
    override fun handle(
        targetCompatWebView: X5JsWebView,
        context: Activity,
        fragment: Fragment?,
        data: String,
        function: CallBackFunction
    ) {
        // Robust hot-fix hook: a loaded patch may take over this call
        if (PatchProxy.proxy(
                arrayOf<Any?>(targetCompatWebView, context, fragment, data, function),
                this,
                changeQuickRedirect,
                false,
                71247,
                arrayOf<Class<*>>(
                    X5JsWebView::class.java,
                    Activity::class.java,
                    Fragment::class.java,
                    String::class.java,
                    CallBackFunction::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            // A patch has already handled the call, so returning here keeps the callback from
            // firing a second time.
            return
        }

        // The TypeToken keeps the generic Result<Any> type for serialization; the callback
        // receives the string, not the Result object.
        function.onCallBack(
            X5WebUtils.result2String(
                Result.ERROR(40034, Util.d("")),
                object : TypeToken<Result<Any>>() {}
            )
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
