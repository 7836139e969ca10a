/*
 * Adapts a one-argument lambda to an RxJava Function that maps a value. apply gives PatchProxy the
 * first chance to answer and otherwise returns the lambda's result, which may be null.
 */
package com.netease.gl.compfeed.cclive.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

class CCLiveStreamRedBookChildViewModelFunction internal constructor(private val function: (Any?) -> Any?):
    Function<Any?, Any?> {
    override fun apply(o: Any): Any? {
        val proxy = PatchProxy.proxy(
            arrayOf(o),
            this@CCLiveStreamRedBookChildViewModelFunction,
            changeQuickRedirect,
            false,
            15658,
            arrayOf<Class<*>>(Any::class.java),
            Any::class.java
        )
        if (proxy.isSupported) {
            // When the proxy handles the call, its result replaces the mapped value and the lambda
            // does not run.
            return proxy.result
        }
        return function.invoke(o)
    }

    companion object {
        /**
         * This static hook is read on each apply call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
