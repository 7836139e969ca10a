/*
 * Adapts a Kotlin lambda to an RxJava Function, returning the lambda's result for each non-null
 * input.
 */
package com.netease.gl.business.fenlaren.recruit

import io.reactivex.functions.Function

internal class FenlaRenRecruitSamFunction<T, R>(private val function: (T) -> R) : Function<T, R> {

    override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
