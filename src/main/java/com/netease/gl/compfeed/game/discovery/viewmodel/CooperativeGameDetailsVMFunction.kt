/*
 * Adapts a Kotlin lambda into an RxJava Function so that Observable.map can take it. apply returns
 * the PatchProxy result when the call is reported supported, and otherwise the lambda's result for
 * the non-null input.
 */
package com.netease.gl.compfeed.game.discovery.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function

internal class CooperativeGameDetailsVMFunction<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(data: T & Any): R {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(data),
            this,
            changeQuickRedirect,
            false,
            56090,
            arrayOf(Any::class.java),
            Any::class.java
        )
        return if (result.isSupported) result.result as R else function.invoke(data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
