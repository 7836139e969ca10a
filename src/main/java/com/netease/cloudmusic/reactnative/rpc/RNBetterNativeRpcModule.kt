package com.netease.cloudmusic.reactnative.rpc

import com.facebook.react.bridge.ReactApplicationContext
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage
import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcResult
import com.netease.cloudmusic.module.reactnative.rpc.IBetterNativeRpcModule
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcCallback
import com.netease.cloudmusic.module.reactnative.rpc.NativeRpcInterceptor

/**
 * The RPC module whose messages from JS pass the host's interceptor chain first: a message that
 * comes through is dispatched as the chain leaves it, an error is answered with that code.
 */
class RNBetterNativeRpcModule(reactContext: ReactApplicationContext) : RNNativeRpcModule(reactContext),
    IBetterNativeRpcModule {

    private val chainedInterceptor = RNChainedInterceptor()

    override fun addInterceptor(interceptor: NativeRpcInterceptor) {
        chainedInterceptor.addInterceptor(interceptor)
    }

    override fun addInterceptors(interceptors: List<NativeRpcInterceptor>) {
        chainedInterceptor.addInterceptors(interceptors)
    }

    override fun interceptRpcMessge(msg: NativeRpcMessage) {
        chainedInterceptor.dispatch(msg, object : NativeRpcCallback {
            override fun onNext() {
                dispatchRpcMessage(msg)
            }

            override fun onComplete(result: NativeRpcMessage) {
                dispatchRpcMessage(result)
            }

            override fun onError(errorCode: Int) {
                mDispatcher.callbackResult(NativeRpcResult.configError(msg, errorCode))
            }
        })
    }
}
