/*
 * Adapts a Kotlin function into an RxJava Consumer, so a lambda can be passed wherever a Consumer
 * is required. Each accepted value is handed to the lambda unchanged.
 */
package com.netease.gl.business.home.privateteammessage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(value: Any) {
        // A supported PatchProxy result ends the call here, so the lambda never receives the
        // value.
        if (PatchProxy.proxy(
                arrayOf(value),
                this,
                changeQuickRedirect,
                false,
                7585,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        function.invoke(value)
    }
}
