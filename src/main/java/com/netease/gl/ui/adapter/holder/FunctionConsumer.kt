package com.netease.gl.ui.adapter.holder

import consumer.Consumer2
import callback.ValueCallback2

/**
 * Adapts a ValueCallback2 to Consumer2, passing each value straight through.
 */
class FunctionConsumer<T>(
    private val function: ValueCallback2<T>
) : Consumer2<T> {

    override fun accept(data: T) {
        function.invoke(data)
    }
}
