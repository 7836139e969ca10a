/*
 * Adapts a one-argument Kotlin lambda to RxJava's Consumer; the lambda's return value is dropped.
 */
package com.netease.gl.compfeed.game.recommend.page

class GameRecommendViewModelConsumerSam internal constructor(private val function: (Any) -> Any) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
