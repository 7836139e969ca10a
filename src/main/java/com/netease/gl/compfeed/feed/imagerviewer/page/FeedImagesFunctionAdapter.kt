/*
 * Adapts a Kotlin one-argument lambda to an RxJava Function that returns the lambda's result for
 * each value. If PatchProxy reports that a hot patch handled the call, the patch's result is
 * returned and the lambda is never invoked.
 */
package com.netease.gl.compfeed.feed.imagerviewer.page

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

internal class FeedImagesFunctionAdapter(private val func: Function1<Any?, Any?>) : Function<Any?, Any?> {
    override fun apply(value: Any): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(value),this, changeQuickRedirect, false, 39653, arrayOf<Class<*>>(Any::class.java),Any::class.java)
        if (result.isSupported){
            return result.result
        }
        return func.invoke(value)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
