/*
 * Adapts a Kotlin function to an RxJava Consumer so a lambda can be subscribed as an item handler.
 * Each item, null allowed, is passed straight to the function, and the function's return value is
 * dropped.
 */
package com.netease.gl.business.home.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

internal class FunctionConsumer<T>(private val function: Function1<T?, Unit?>) : Consumer<T?> {
    @Throws(Exception::class)
    override fun accept(t: T?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(t),
                this,
                FunctionConsumer.changeQuickRedirect,
                false,
                6801,
                arrayOf<Class<*>>(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        function.invoke(t)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
