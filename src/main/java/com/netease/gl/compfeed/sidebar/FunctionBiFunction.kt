/*
 * Adapts a Kotlin two-argument lambda to RxJava's BiFunction so it can be passed to Rx operators.
 * The lambda supplies the result unless a Robust patch handled the call.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

internal class FunctionBiFunction<T1 : Any, T2 : Any, R : Any>(
        private val function: (T1, T2) -> R
) : BiFunction<T1, T2, R> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(t1: T1, t2: T2): R {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(t1, t2), this, changeQuickRedirect, false, 68585, arrayOf(Any::class.java, Any::class.java), Any::class.java)
        // A patch result is cast to R without a runtime check, so a result of the wrong type only
        // fails where the caller uses it.
        return if (redirect.isSupported) {
            @Suppress("UNCHECKED_CAST")
            redirect.result as R
        } else {
            function.invoke(t1, t2)
        }
    }
}
