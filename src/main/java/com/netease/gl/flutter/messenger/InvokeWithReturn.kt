package com.netease.gl.flutter.messenger

/**
 * methods that return a value to Flutter.
 */
interface InvokeWithReturn : Invoke {
    fun invoke(params: MethodRequest): Any?
}
