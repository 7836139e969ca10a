/*
 * Adapts a Kotlin function to an RxJava Function and returns whatever the function returns.
 */
package com.netease.gl.serviceaccount.component

import io.reactivex.functions.Function

internal class FunctionMapper<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(it: T & Any): R = function(it)
}
