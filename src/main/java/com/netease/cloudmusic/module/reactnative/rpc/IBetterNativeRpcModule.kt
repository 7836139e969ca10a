package com.netease.cloudmusic.module.reactnative.rpc

/**
 * An RPC module whose messages pass a chain of interceptors first.
 */
interface IBetterNativeRpcModule : INativeRpcModule {
    fun addInterceptor(interceptor: NativeRpcInterceptor)

    fun addInterceptors(interceptors: List<NativeRpcInterceptor>)
}
