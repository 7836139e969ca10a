/*
 * Adapts a Kotlin function to RxJava's Consumer by forwarding each accepted value.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import io.reactivex.functions.Consumer

internal class ConsumerWrapper(private val function: Function1<Any, Unit>) : Consumer<Any> {
    override fun accept(obj: Any) {
        function.invoke(obj)
    }
}
