package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import consumers.Consumer2
import callbacks.ValueCallback

internal class FunctionConsumer(
    private val function: ValueCallback<Any?>
) : Consumer2<Any?> {
    /**
     * Passes each value, null included, straight to the wrapped callback.
     */
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
