/*
 * Adapts a Kotlin function to the RxJava Consumer interface, so it can be passed wherever a
 * Consumer<Any> is expected. Each accepted item goes to the function unless PatchProxy reports the
 * call as supported.
 */
package com.netease.gl.input

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Any) : Consumer<Any> {
    override fun accept(obj: Any) {
        if (PatchProxy.proxy(
                arrayOf(obj),
                this,
                changeQuickRedirect,
                false,
                79319,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The function's return value is dropped, because accept returns nothing.
        this.function.invoke(obj)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
