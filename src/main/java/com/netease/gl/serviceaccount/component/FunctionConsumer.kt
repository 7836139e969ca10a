/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it on each accepted item.
 */
package com.netease.gl.serviceaccount.component

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(it: T) {
        function(it)
    }
}
