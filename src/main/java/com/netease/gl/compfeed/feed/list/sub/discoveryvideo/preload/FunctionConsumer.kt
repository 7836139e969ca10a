package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import e00.f_2

/**
 * Adapts a Kotlin lambda to f_2 so it can be passed to f1 and a0.
 */
internal class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : f_2<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
