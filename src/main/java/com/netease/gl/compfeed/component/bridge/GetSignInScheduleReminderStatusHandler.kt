/*
 * Bridge handler that starts the sign-in reminder status query as a coroutine tied to the page's
 * fragment or activity lifecycle. It passes the callback both to the query and to an exception
 * handler, so failures inside the coroutine are routed through it.
 */
package com.netease.gl.compfeed.component.bridge

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetSignInScheduleReminderStatusHandler : GlBridgeHandlerWrapper(Util.d("")) {
    override fun handle(targetCompatWebView: X5JsWebView, context: Activity, fragment: Fragment?, data: String, function: CallBackFunction) {
        // The fragment's scope is preferred, then the activity's if it is a LifecycleOwner; with
        // neither, it returns without calling back.
        val lifecycleScope = fragment?.lifecycleScope ?: (context as? LifecycleOwner)?.lifecycleScope ?: return
        lifecycleScope.launch(
            SignInReminderExceptionHandler(CoroutineExceptionHandler, function)
        ) { signInReminderStatus(function) }
    }
}
