/*
 * Serves as a coroutine exception handler tied to one holder: a failure is logged at debug level
 * and the holder's game action view is hidden.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CheckGameStatusExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val holder: RedBookNewVersionHolderV2
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the exception message is logged, not the stack trace.
        LogUtil.d(Util.d(""), exception.message)
        holder.binding.tvGameAction.visibility = View.GONE
    }

}
