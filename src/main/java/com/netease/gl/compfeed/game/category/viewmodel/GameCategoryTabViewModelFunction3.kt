package com.netease.gl.compfeed.game.category.viewmodel

import io.reactivex.functions.Function3

// Adapts a three-argument Kotlin function to the Rx Function3 interface.
internal class GameCategoryTabViewModelFunction3<T1, T2, T3, R : Any>(private val function: kotlin.jvm.functions.Function3<T1, T2, T3, R>) :
    Function3<T1, T2, T3, R> {
    override fun apply(t1: T1 & Any, t2: T2 & Any, t3: T3 & Any): R {
        return function.invoke(t1, t2, t3)
    }
}
