package com.netease.gl.session.chatroom.fragment

import e00.l_2

/**
 * function-adapted mapper
 */
internal class FunctionMapper<T, R>(
    private val function: (T) -> R
) : l_2<T, R> {
    /**
     * The function's result is returned as is, with no null check.
     */
    override fun apply(t: T): R = function(t)
}
