/*
 * Contract for registering named handlers that Flutter or web code can invoke. The four
 * registerMethod overloads differ only in handler kind: with or without a return value, and plain
 * or suspending. The compiler picks the overload from the type of the handler passed.
 */
package com.netease.gl.serviceflutter

import com.netease.gl.flutter.messenger.InvokeWithReturn
import com.netease.gl.flutter.messenger.InvokeWithoutReturn
import com.netease.gl.flutter.messenger.MethodRequest
import com.netease.gl.flutter.messenger.SuspendInvokeWithReturn
import com.netease.gl.flutter.messenger.SuspendInvokeWithoutReturn

interface IFlutterChannel {

    fun registerMethod(
        methodName: String,
        method: InvokeWithoutReturn
    )

    fun registerMethod(
        methodName: String,
        method: InvokeWithReturn
    )

    fun registerMethod(
        methodName: String,
        method: SuspendInvokeWithoutReturn
    )

    fun registerMethod(
        methodName: String,
        method: SuspendInvokeWithReturn
    )

    /**
     * 注册 Web 方法处理函数，func 返回结果数据
     */
    fun addWebMethodHandler(
        methodName: String,
        func: suspend (data: MethodRequest) -> Any
    )
}
