/*
 * Answers a Flutter request for a shared-preference value as a suspending call. The request and
 * the current continuation go first to any Robust patch in changeQuickRedirect. If that patch
 * reports support, its result is returned. Otherwise FlutterChannel.getSharePreference handles the
 * same request.
 */
package com.netease.gl.serviceflutter.channel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.flutter.messenger.SuspendInvokeWithReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class GetSharePreferenceInvoker internal constructor() : SuspendInvokeWithReturn {

    override suspend fun invoke(params: MethodRequest): Any? {
        // the patch dispatcher receives the continuation along with the request
        val result = suspendCoroutineUninterceptedOrReturn<PatchProxyResult> { completion ->
            PatchProxy.proxy(arrayOf<Any>(params, completion), this, changeQuickRedirect, false, 96282, arrayOf<Class<*>>(
                MethodRequest::class.java, Continuation::class.java), Any::class.java)
        }
        // The block returns a PatchProxyResult, never the suspension marker, so the coroutine
        // carries straight on with it.
        if (result.isSupported) {
            return result.result
        }
        return FlutterChannel.getSharePreference(params)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
