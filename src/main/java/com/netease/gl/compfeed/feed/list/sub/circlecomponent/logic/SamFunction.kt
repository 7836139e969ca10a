/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function and returns its result from each apply.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.Function

class SamFunction<T1 : Any, R> internal constructor(private val function: (T1) -> R) : Function<T1, R> {
    override fun apply(t: T1): R {
        return function.invoke(t)
    }
}
