/*
 * Adapts a Kotlin two-argument function to an RxJava BiFunction, passing both arguments straight
 * through and returning the function's result.
 */
package com.netease.gl.compfeed.game.viewModel

import io.reactivex.functions.BiFunction

internal class BiFunctionWrapper(
    private val function: Function2<Any, Any, Any>,
) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any = function.invoke(t1, t2)
}
