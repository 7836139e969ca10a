/*
 * Adapts a Kotlin one-argument function into an RxJava Consumer, calling it with each value and
 * dropping its result.
 */
package com.netease.gl.session.chatroom.fragment

import io.reactivex.functions.Consumer

class ChatRoomMessageFragmentSamConsumer(private val function: Function1<Any?, Any>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
