package com.netease.gl.flutter.messenger

/**
 * methods with none return.
 */
interface InvokeWithoutReturn : Invoke {
    fun invoke(params: MethodRequest)
}
