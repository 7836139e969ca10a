/*
 * Logs an uncaught coroutine failure as an error with a prefixed message and passes the throwable
 * so the stack trace is kept. Its body matches InitExceptionHandler apart from the redirect id.
 */
package com.netease.gl.compfeed.creation.catalog.trending.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class StartAnimatorExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // A supported redirect result skips the logging below.
        if (PatchProxy.proxy(arrayOf<Any>(context, exception), this, changeQuickRedirect, false, 25357, arrayOf<Class<*>>(CoroutineContext::class.java, Throwable::class.java), Void.TYPE).isSupported)
            return

        val prefix = Util.d("")
        // A null message is appended as the text null and does not throw.
        val message = exception.message
        LogUtil.e(Util.d(""), prefix + message, exception)
    }
}
