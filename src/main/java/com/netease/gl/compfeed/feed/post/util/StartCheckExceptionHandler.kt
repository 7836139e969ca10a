/*
 * A coroutine exception handler that logs an uncaught failure tagged with the task's local id,
 * then reports it to the task through notifyError.
 */
package com.netease.gl.compfeed.feed.post.util

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StartCheckExceptionHandler(
    private val task: AiImageTask
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LogUtil.e(Util.d(""), "[${task.localId}${Util.d("")}${exception.message}")
        // Only a GenerateAiImageException passes its message on; any other throwable reaches
        // notifyError as null.
        task.notifyError((exception as? GenerateAiImageException)?.message)
    }
}
