/*
 * Adapts a Kotlin two-argument lambda to RxJava's BiConsumer interface and forwards each accept
 * call unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import io.reactivex.functions.BiConsumer

class SamBiConsumer<T1, T2> internal constructor(private val function: (T1, T2) -> Unit) : BiConsumer<T1, T2> {
    override fun accept(t: T1, u: T2) {
        function.invoke(t, u)
    }
}
