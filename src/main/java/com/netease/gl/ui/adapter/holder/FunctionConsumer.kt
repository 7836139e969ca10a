package com.netease.gl.ui.adapter.holder

import io.reactivex.functions.Consumer
import callback.ValueCallback2

/**
 * Adapts a ValueCallback2 to Consumer, passing each value straight through.
 */
class FunctionConsumer<T>(
    private val function: ValueCallback2<T>
) : Consumer<T> {

    override fun accept(data: T) {
        function.invoke(data)
    }
}
