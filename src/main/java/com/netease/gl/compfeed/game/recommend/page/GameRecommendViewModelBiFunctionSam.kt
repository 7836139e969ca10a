/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction, forwarding both arguments and
 * returning its result.
 */
package com.netease.gl.compfeed.game.recommend.page

class GameRecommendViewModelBiFunctionSam internal constructor(private val function: (Any, Any) -> Any) : io.reactivex.functions.BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return function.invoke(t1, t2)
    }
}
