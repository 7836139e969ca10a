/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function, returning whatever the lambda returns.
 */
package com.netease.gl.compfeed.game.recommend.page

class GameRecommendViewModelFunctionSam internal constructor(private val function: (Any) -> Any) : io.reactivex.functions.Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }
}
