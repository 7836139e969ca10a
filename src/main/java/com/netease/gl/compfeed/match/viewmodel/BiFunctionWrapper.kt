/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction so the lambda can be passed to Rx
 * operators.
 */
package com.netease.gl.compfeed.match.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.BiFunction

class BiFunctionWrapper(private val function: (Any, Any) -> Any) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t1, t2), this, changeQuickRedirect, false, 65630,
                arrayOf<Class<*>>(Any::class.java, Any::class.java), Any::class.java)
        // When PatchProxy reports the call as supported, its result is returned and the wrapped
        // lambda is never invoked.
        if (result.isSupported) {
            return result.result
        }
        return function.invoke(t1, t2)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
