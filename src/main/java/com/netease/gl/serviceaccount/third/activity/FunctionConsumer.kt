/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be passed wherever Rx expects one.
 */
package com.netease.gl.serviceaccount.third.activity

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        function.invoke(t)
    }
}
