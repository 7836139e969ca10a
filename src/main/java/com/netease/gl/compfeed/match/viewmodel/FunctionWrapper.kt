/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function. apply returns PatchProxy's result when
 * it reports the call as supported, and otherwise calls the lambda and returns whatever the lambda
 * returns.
 */
package com.netease.gl.compfeed.match.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Function

class FunctionWrapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 65632,
                arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        return function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
