/*
 * RxJava Consumer that passes each accepted value to the wrapped function, discarding its result.
 */
package com.netease.gl.business.chatroom

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

class SendRoleCardConsumer<T>(private val function: Function1<T, *>) : Consumer<T> {
    override fun accept(t: T) {
        function.invoke(t)
    }
}
