/*
 * Adapts a Kotlin function into an RxJava Consumer that forwards every accepted value unchanged.
 */
package com.netease.gl.servicegamecenter

import io.reactivex.functions.Consumer

internal class ConsumerWrapper(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
