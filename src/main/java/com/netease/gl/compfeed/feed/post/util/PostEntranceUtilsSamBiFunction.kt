/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction, forwarding both arguments and
 * returning its result.
 */
package com.netease.gl.compfeed.feed.post.util

import io.reactivex.functions.BiFunction

class PostEntranceUtilsSamBiFunction(private val function: Function2<Any, Any, Any>) : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        return function.invoke(t1, t2)
    }
}
