/*
 * Forwards a Flutter request to FlutterChannel.stopPageView unless a Robust patch held in
 * changeQuickRedirect claims the call. PatchProxy is queried with a Void return type, and only an
 * unsupported result lets the fallback run.
 */
package com.netease.gl.serviceflutter.channel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.flutter.messenger.InvokeWithoutReturn
import com.netease.gl.flutter.messenger.MethodRequest

class StopPageViewInvoker internal constructor() : InvokeWithoutReturn {
    override fun invoke(request: MethodRequest) {
        if (!PatchProxy.proxy(arrayOf<Any>(request), this, changeQuickRedirect, false, 96288, arrayOf<Class<*>>(
                MethodRequest::class.java), Void.TYPE).isSupported
        ) {
            FlutterChannel.stopPageView(request)
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
