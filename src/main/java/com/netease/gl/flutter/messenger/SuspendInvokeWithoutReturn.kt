package com.netease.gl.flutter.messenger

/**
 *  suspend methods with none return.
 **/
interface SuspendInvokeWithoutReturn:Invoke {
    suspend fun invoke(params: MethodRequest)
}
