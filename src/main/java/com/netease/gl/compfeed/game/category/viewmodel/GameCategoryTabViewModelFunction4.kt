package com.netease.gl.compfeed.game.category.viewmodel

import io.reactivex.functions.Function4

// Adapts a four-argument Kotlin function to the Rx Function4 interface.
internal class GameCategoryTabViewModelFunction4<T1, T2, T3, T4, R : Any>(private val function: kotlin.jvm.functions.Function4<T1, T2, T3, T4, R>) :
    Function4<T1, T2, T3, T4, R> {
    override fun apply(t1: T1 & Any, t2: T2 & Any, t3: T3 & Any, t4: T4 & Any): R {
        return function.invoke(t1, t2, t3, t4)
    }
}
