/*
 * Adapts a Kotlin one-argument lambda to RxJava's Function by invoking it directly.
 */
package com.netease.gl.repo

import io.reactivex.functions.Function

class FunctionWrapper<T, R>(private val function: kotlin.jvm.functions.Function1<T, R>) : Function<T, R> {

    override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
