/*
 * Wraps a Kotlin lambda as an RxJava Function, returning the lambda's result unchanged.
 */
package com.netease.gl.compfeed.feed.list.dialog

import io.reactivex.functions.Function

class FunctionAdapter<T, R>(private val function: (t: T) -> R) : Function<T, R> {
    override fun apply(t: T & Any): R {
        return function(t)
    }
}
