package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer so it can be passed to f1 and a0.
 */
class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
