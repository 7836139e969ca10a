package com.netease.gl.compfeed.game.category.viewmodel

import ee.Consumer
import ve.Function1

// Adapts a Kotlin function to the Rx Consumer interface.
internal class GameCategoryTabViewModelConsumer<T>(private val function: Function1<T, Unit>) :
    Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
