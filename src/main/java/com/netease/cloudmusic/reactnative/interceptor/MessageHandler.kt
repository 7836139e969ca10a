/*
 * Wraps an optional message callback as an interceptor: each RPC message goes to the callback if
 * it is still reachable, and the chain then continues.
 */
package com.netease.cloudmusic.reactnative.interceptor

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcCallback
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcInterceptor
import java.lang.ref.WeakReference

internal class MessageHandler(handler: ((NativeRpcMessage) -> Unit)?) : NativeRpcInterceptor {
    /**
     * Held weakly, so the interceptor does not keep the callback alive.
     */
    private val weakHandler = WeakReference(handler)
    override fun intercept(message: NativeRpcMessage, callback: NativeRpcCallback) {
        weakHandler.get()?.invoke(message)
        callback.onNext()
    }
}
