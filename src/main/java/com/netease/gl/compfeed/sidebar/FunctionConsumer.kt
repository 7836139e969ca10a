/*
 * Wraps a Kotlin lambda as an RxJava Consumer. Each accepted value goes to the lambda unless a
 * Robust patch took the call.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(
        private val function: (T) -> Unit
) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 68498, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            function.invoke(t)
        }
    }
}
