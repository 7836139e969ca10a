/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction. apply forwards both arguments to
 * the function unless the patch proxy supplies the result.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.functions.BiFunction
import kotlin.jvm.functions.Function2

class Function2BiFunctionAdapter<T : Any?, U : Any?, R : Any?> internal constructor(private val function: Function2<T?, U?, R?>) : BiFunction<T?, U?, R?> {
    public override fun apply(t: T & Any, u: U & Any): R & Any {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(t, u), this, changeQuickRedirect, false, 26524, arrayOf<Class<*>>(Any::class.java, Any::class.java), Any::class.java)
        // Both branches go through one unchecked cast to the non-null R that apply's signature
        // declares. Because of erasure, the value is not checked against R at this point.
        @Suppress("UNCHECKED_CAST")
        return (if (patchResult.isSupported) patchResult.result else function.invoke(t, u)) as (R & Any)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
