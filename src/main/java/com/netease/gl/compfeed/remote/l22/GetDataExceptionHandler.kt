/*
 * Coroutine exception handler that logs a failed child coroutine's exception at error level under
 * the L22RemoteUpdateManager tag instead of rethrowing it.
 */
package com.netease.gl.compfeed.remote.l22

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Description:  协程异常处理，子协程出现异常时记录异常信息
 */
class GetDataExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The text from Util.d comes first, and a null exception message is appended as the text
        // null.
        LogUtil.e(L22RemoteUpdateManager.TAG, Util.d("") + exception.message)
    }
}
