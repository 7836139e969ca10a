package com.netease.gl.compfeed.game.category.viewmodel

import io.reactivex.functions.Function
import kotlin.jvm.functions.Function1

// Adapts a Kotlin function to the Rx Function interface.
internal class GameCategoryTabViewModelFunction<T, R>(private val function: Function1<T, R>) :
    Function<T, R> {
    override fun apply(t: T & Any): R {
        return function.invoke(t)
    }
}
