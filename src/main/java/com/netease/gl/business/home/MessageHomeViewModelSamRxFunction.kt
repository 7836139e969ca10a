/*
 * Adapts a Kotlin function to an RxJava Function, returning the lambda's result for each non-null
 * input.
 */
package com.netease.gl.business.home

import io.reactivex.functions.Function

class MessageHomeViewModelSamRxFunction<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }

}
