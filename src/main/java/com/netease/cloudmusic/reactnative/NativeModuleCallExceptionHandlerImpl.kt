/*
 * Prints each exception's stack trace and passes every exception, soft ones included, straight to
 * the optional callback.
 */
package com.netease.cloudmusic.reactnative

import com.facebook.react.bridge.JSExceptionHandler

import kotlin.jvm.functions.Function1

/**
 * 不做软异常判断，直接回调
 */
internal class NativeModuleCallExceptionHandlerImpl(
    private val moduleName: String,
    private val nativeExceptionHandler: Function1<Exception, Unit>? = null,
):JSExceptionHandler{
    override fun handleException(e: Exception) {
        e.printStackTrace()
        nativeExceptionHandler?.invoke(e)
    }
}
