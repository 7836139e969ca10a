package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.Function

/** Adapts a Kotlin one-argument function to RxJava's [Function]. */
internal class StarGroupLogicFunction(private val function: (Any) -> Any?) : Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
