package com.netease.gl.session.chatroom.fragment

import e00.f_2

/**
 * consumer based on function
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : f_2<T> {
    /**
     * Each value goes straight to the function; exceptions from it reach the caller.
     */
    override fun accept(t: T) {
        function(t)
    }
}
