/*
 * Adapts a two-argument lambda to an RxJava BiFunction for operators that combine two values.
 * apply asks PatchProxy first and returns its result when the call is supported; otherwise it
 * returns what the lambda returns.
 */
package com.netease.gl.compfeed.cclive.vm

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.BiFunction

class CCLiveStreamRedBookChildViewModelBiFunction internal constructor(private val function: (Any?, Any?) -> Any): BiFunction<Any?, Any?, Any?> {
    override fun apply(o1: Any, o2: Any): Any {
        val proxy = PatchProxy.proxy(
            arrayOf(o1, o2),
            this@CCLiveStreamRedBookChildViewModelBiFunction,
            changeQuickRedirect,
            false,
            15656,
            arrayOf<Class<*>>(Any::class.java, Any::class.java),
            Any::class.java
        )
        if (proxy.isSupported) {
            // The proxy's result is returned without a type check, and the lambda is not run.
            return proxy.result
        }
        return function.invoke(o1, o2)
    }

    companion object {
        /**
         * This static hook is shared by every instance of the class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
