/*
 * Adapts a Kotlin one-argument function returning Unit to an RxJava Consumer that simply invokes
 * it.
 */
package com.netease.gl.compfeed.game.viewModel

import io.reactivex.functions.Consumer

@Suppress("UNUSED")
internal class ConsumerWrapper(
    private val function: Function1<Any, Unit>,
) : Consumer<Any> {
    override fun accept(t: Any) = function.invoke(t)
}
