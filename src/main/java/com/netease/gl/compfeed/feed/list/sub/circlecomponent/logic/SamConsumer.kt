/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer and invokes it on each accept.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.Consumer

class SamConsumer<T> internal constructor(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
