/*
 * Adapts a Kotlin lambda into an RxJava Consumer, passing each accepted value to it unchanged.
 */
package com.netease.gl.compfeed.game.game.fragment

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function(value)
    }
}
