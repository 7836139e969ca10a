/*
 * Returns FlutterChannel.getSystemInfo() for a Flutter request unless a Robust patch held in
 * changeQuickRedirect reports that it supports this call, in which case the patch's result is
 * returned and the request never reaches the fallback.
 */
package com.netease.gl.serviceflutter.channel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.flutter.messenger.InvokeWithReturn
import com.netease.gl.flutter.messenger.MethodRequest

class GetSystemInfoInvoker internal constructor() : InvokeWithReturn {
    override fun invoke(params: MethodRequest): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 96283, arrayOf<Class<*>>(
            MethodRequest::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return FlutterChannel.getSystemInfo()
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
