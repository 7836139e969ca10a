/*
 * Adapts a Kotlin function to an RxJava Function for operators such as map. apply hands each item
 * to the function and returns its result, unless a redirect on changeQuickRedirect supplies one
 * instead.
 */
package com.netease.gl.business.home.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

internal class FunctionMapper<T, R>(private val function: Function1<T, R?>) :
    Function<T, R?> {
    @Throws(Exception::class)
    override fun apply(t: T & Any): R? {
        val patchResult = PatchProxy.proxy(
            arrayOf<Any?>(t),
            this,
            changeQuickRedirect,
            false,
            6802,
            arrayOf<Class<*>>(Any::class.java),
            Any::class.java
        )
        val result: R?
        result = if (patchResult.isSupported) {
            // Unchecked cast: the redirect's result is assumed to be of type R.
            patchResult.result as R
        } else {
            function.invoke(t)
        }
        return result
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect ?= null
    }
}
