/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function so that mapping steps can be written as
 * lambdas. A Robust patch may supply the result instead.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

internal class FunctionFunction<T : Any, R>(
        private val function: (T) -> R
) : Function<T, R> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(t: T): R {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 68586, arrayOf(Any::class.java), Any::class.java)
        // The cast to R is unchecked, so a mismatched patch result surfaces only later, where the
        // value is used.
        return if (redirect.isSupported) {
            @Suppress("UNCHECKED_CAST")
            redirect.result as R
        } else {
            function.invoke(t)
        }
    }
}
