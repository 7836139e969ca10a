/*
 * Adapts a one-argument Kotlin function to an RxJava Function, returning its result unchanged.
 */
package com.netease.gl.compfeed.remote

import io.reactivex.functions.Function

internal class Function1ToFunction(private val function: Function1<Any, Any>) : Function<Any, Any> {
    override fun apply(a: Any): Any {
        return function.invoke(a)
    }
}
