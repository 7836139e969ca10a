/*
 * Adapts a Kotlin function to an RxJava Function, returning whatever the function returns.
 */
package com.netease.gl.session.chatroom.fragment

import io.reactivex.functions.Function

/**
 * function-adapted mapper
 */
internal class FunctionMapper<T, R>(
    private val function: (T) -> R
) : Function<T, R> {
    override fun apply(t: T & Any): R = function(t)
}
