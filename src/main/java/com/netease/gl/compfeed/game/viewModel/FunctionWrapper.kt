/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning whatever the function
 * returns.
 */
package com.netease.gl.compfeed.game.viewModel

import io.reactivex.functions.Function

internal class FunctionWrapper(
    private val function: Function1<Any, Any>,
) : Function<Any, Any> {
    override fun apply(t: Any): Any = function.invoke(t)
}
