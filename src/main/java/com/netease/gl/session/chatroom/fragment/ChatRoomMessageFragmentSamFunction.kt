/*
 * Adapts a Kotlin one-argument function into an RxJava Function, returning whatever the wrapped
 * function returns for each input.
 */
package com.netease.gl.session.chatroom.fragment

import io.reactivex.functions.Function

class ChatRoomMessageFragmentSamFunction(private val function: Function1<Any?, Any>) : Function<Any?, Any?> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }
}
