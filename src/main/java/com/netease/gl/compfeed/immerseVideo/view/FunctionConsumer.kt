/*
 * Adapts a Kotlin one-argument function returning Unit to an RxJava Consumer by forwarding each
 * accepted value.
 */
package com.netease.gl.compfeed.immerseVideo.view

import io.reactivex.functions.Consumer

import kotlin.jvm.functions.Function1

class FunctionConsumer<T>(private val function: Function1<T, Unit>): Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
