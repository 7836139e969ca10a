/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, discarding its result.
 */
package com.netease.gl.compfeed.remote

import io.reactivex.functions.Consumer

internal class Function1ToConsumer(private val function: Function1<Any, Any>) : Consumer<Any> {
    override fun accept(a: Any) {
        function.invoke(a)
    }
}
