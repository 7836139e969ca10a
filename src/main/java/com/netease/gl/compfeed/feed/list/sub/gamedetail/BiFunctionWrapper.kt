package com.netease.gl.compfeed.feed.list.sub.gamedetail

import io.reactivex.functions.BiFunction

/**
 * Adapts a two-argument lambda to BiFunction, forwarding both arguments and returning its result as is.
 */
class BiFunctionWrapper(private val function: (Any, Any) -> Any) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return function.invoke(t1, t2)
    }
}
