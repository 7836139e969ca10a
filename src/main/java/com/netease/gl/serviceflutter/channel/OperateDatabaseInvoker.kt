/*
 * Runs a database operation requested from Flutter as a suspending call with no result. The
 * request and the continuation go first to any Robust patch in changeQuickRedirect. A patch that
 * reports support replaces the work entirely; otherwise FlutterChannel.operateDatabase carries it
 * out with the same request.
 */
package com.netease.gl.serviceflutter.channel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.flutter.messenger.SuspendInvokeWithoutReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class OperateDatabaseInvoker internal constructor() : SuspendInvokeWithoutReturn {
    override suspend fun invoke(params: MethodRequest) {
        // the patch dispatcher receives the continuation along with the request
        val result = suspendCoroutineUninterceptedOrReturn<PatchProxyResult> { completion ->
            PatchProxy.proxy(arrayOf<Any>(params, completion), this, changeQuickRedirect, false, 96285, arrayOf<Class<*>>(
                MethodRequest::class.java, Continuation::class.java), Any::class.java)
        }
        // The proxy's value is a PatchProxyResult, not the suspension marker, so this check runs
        // without suspending.
        if (result.isSupported) {
            return
        }
        FlutterChannel.operateDatabase(params)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
