/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer, so a lambda can be passed where
 * RxJava expects a Consumer. accept forwards each value, null included, to the function.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class Function1ConsumerAdapter<T : Any?> internal constructor(private val function: Function1<T?, Unit>) : Consumer<T?> {
    public override fun accept(t: T?) {
        // When the patch proxy reports the call as supported, it replaces the call and the
        // function is never invoked.
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 26525, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            function.invoke(t)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
