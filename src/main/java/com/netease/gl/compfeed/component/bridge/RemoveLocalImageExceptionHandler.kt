/*
 * Coroutine exception handler that answers a bridge callback with a generic error whenever the
 * coroutine it is installed in fails.
 */
package com.netease.gl.compfeed.component.bridge

import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.jsbridge.CallBackFunction
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class RemoveLocalImageExceptionHandler(private val function: CallBackFunction) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The exception itself is not inspected or forwarded, so every failure sends the same error
     * result.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        function.onCallBack(
            X5WebUtils.result2String(
                Result.ERROR(),
                ErrorResultTypeToken()
            )
        )
    }
}
