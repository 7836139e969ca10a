package com.netease.gl.compfeed.circle.activity

import reactive.Consumer2

/**
 * Wraps a Kotlin lambda so it can be passed where a Consumer2 is expected, as in the nickname
 * subscribe calls.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer2<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
