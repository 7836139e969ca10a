/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction and returns the lambda's result from
 * each apply.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.BiFunction

class SamBiFunction<T1 : Any, T2 : Any, R : Any> internal constructor(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
    override fun apply(t: T1, u: T2): R {
        return function.invoke(t, u)
    }
}
