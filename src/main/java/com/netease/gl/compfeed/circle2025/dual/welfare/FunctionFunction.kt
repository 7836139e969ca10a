/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function. It returns PatchProxy's result when
 * the call is reported as supported, and the lambda's result otherwise.
 */
package com.netease.gl.compfeed.circle2025.dual.welfare

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Function

class FunctionFunction(private val function: (Any?) -> Any?) : Function<Any, Any?> {

    override fun apply(t: Any): Any? {
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 22434, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            // Unlike FunctionBiFunction, a null result from either source is passed through
            // unchanged.
            return result.result
        } else {
            return function.invoke(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
