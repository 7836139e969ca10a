/*
 * Adapts a Kotlin lambda to an RxJava Consumer, handing each accepted item straight to it.
 */
package com.netease.gl.compfeed.theater

import io.reactivex.functions.Consumer

class ConsumerAdapter<T> internal constructor(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
