package com.netease.gl.compfeed.exoplayer.core.blur

import e00.f_2

/**
 * 将 Kotlin 函数适配为 RxJava 的 Consumer（e00.f_2）
 */
internal class FunctionConsumer<T : Any>(
    private val function: (T) -> Unit
) : f_2<T> {
    /**
     * Each value received goes straight to the wrapped function.
     */
    override fun accept(t: T) = function(t)
}
