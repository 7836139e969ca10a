/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction. It returns PatchProxy's result when
 * the call is reported as supported, and otherwise the lambda's result.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.BiFunction

class FunctionBiFunction(private val function: (Any?, Any?) -> Any?) : BiFunction<Any, Any, Any> {

    override fun apply(t: Any, u: Any): Any {
        val result = PatchProxy.proxy(arrayOf<Any?>(t, u), this, changeQuickRedirect, false, 22432, arrayOf<Class<*>>(Any::class.java, Any::class.java), Any::class.java)
        // Both branches assert non-null with !!, so a null from PatchProxy or from the lambda
        // throws NullPointerException.
        if (result.isSupported) {
            return result.result!!
        } else {
            return function.invoke(t, u)!!
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
