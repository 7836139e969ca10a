package com.netease.cloudmusic.module.reactnative.rpc

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage

/**
 * Sees an RPC message before it is dispatched, and ends its turn through the callback.
 */
interface NativeRpcInterceptor {
    fun intercept(message: NativeRpcMessage, callback: NativeRpcCallback)
}
