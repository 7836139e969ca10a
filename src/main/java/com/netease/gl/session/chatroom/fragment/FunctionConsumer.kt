/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it for each value.
 */
package com.netease.gl.session.chatroom.fragment

import io.reactivex.functions.Consumer

/**
 * consumer based on function
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
