/*
 * A coroutine exception handler that logs the message of each exception delivered to it instead of
 * rethrowing it, so a null message is logged as "null".
 */
package com.netease.gl.compfeed.immerseVideo.webview

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key is passed in, so callers must give CoroutineExceptionHandler.Key for coroutines to find
 * this handler.
 */
class VipLevelExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtil.e(
            Util.d(""),
            Util.d(
                ""
            ) + exception.message
        )
    }
}
