package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.BiFunction

/** Adapts a Kotlin two-argument function to RxJava's [BiFunction]. */
internal class StarGroupLogicBiFunction(private val function: (Any, Any) -> Any) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return function.invoke(t1, t2)
    }
}
