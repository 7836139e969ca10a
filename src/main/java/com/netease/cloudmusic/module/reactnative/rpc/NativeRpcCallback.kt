package com.netease.cloudmusic.module.reactnative.rpc

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage

/**
 * How an interceptor ends its turn: pass the message on, finish it with a message, or fail it.
 */
interface NativeRpcCallback {
    fun onNext()

    fun onComplete(result: NativeRpcMessage)

    fun onError(errorCode: Int)
}
