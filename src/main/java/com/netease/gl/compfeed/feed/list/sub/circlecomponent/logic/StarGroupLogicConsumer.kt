package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.Consumer

/** Adapts a Kotlin one-argument function to RxJava's [Consumer]. */
internal class StarGroupLogicConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
