package com.netease.gl.compfeed.circle.activity

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda so it can be passed where a Consumer is expected, as in the nickname
 * subscribe calls.
 */
class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
