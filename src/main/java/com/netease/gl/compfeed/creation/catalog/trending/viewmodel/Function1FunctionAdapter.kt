/*
 * Adapts a Kotlin one-argument function to an RxJava Function. For each input, apply returns
 * either the patch proxy's result or the wrapped function's result.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

class Function1FunctionAdapter<T : Any?, R : Any?> internal constructor(private val function: Function1<T?, R?>) : Function<T?, R?> {
    public override fun apply(t: T & Any): R? {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 26526, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        // The patch result arrives as Any and is cast to R without a check. A mismatched type
        // therefore fails only where the value is later used, not here.
        @Suppress("UNCHECKED_CAST")
        return if (patchResult.isSupported) patchResult.result as R? else function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
