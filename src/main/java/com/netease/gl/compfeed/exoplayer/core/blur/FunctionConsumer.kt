package com.netease.gl.compfeed.exoplayer.core.blur

import io.reactivex.functions.Consumer

/**
 * 将 Kotlin 函数适配为 RxJava 的 Consumer（io.reactivex.functions.Consumer）
 */
internal class FunctionConsumer<T : Any>(
    private val function: (T) -> Unit
) : Consumer<T> {
    /**
     * Each value received goes straight to the wrapped function.
     */
    override fun accept(t: T) = function(t)
}
