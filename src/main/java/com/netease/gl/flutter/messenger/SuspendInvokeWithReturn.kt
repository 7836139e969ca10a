package com.netease.gl.flutter.messenger

/**
 * methods that return a none null is suspend with return.
 * */
interface SuspendInvokeWithReturn: Invoke {
    suspend fun invoke(params: MethodRequest): Any
}
