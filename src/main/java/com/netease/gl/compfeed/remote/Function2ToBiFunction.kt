/*
 * Adapts a two-argument Kotlin function to an RxJava BiFunction, keeping the argument order.
 */
package com.netease.gl.compfeed.remote

import io.reactivex.functions.BiFunction

internal class Function2ToBiFunction(private val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {
    override fun apply(a: Any, b: Any): Any {
        return function.invoke(a, b)
    }
}
