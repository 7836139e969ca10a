/*
 * Adapts a two-argument lambda to RxJava's BiFunction; apply throws NullPointerException if the
 * lambda returns null.
 */
package com.netease.gl.business.channel.viewmodel

import io.reactivex.functions.BiFunction

class ChatroomMemberBaseVMBiFunction(private var function: (Any?, Any?) -> Any?) : BiFunction<Any?, Any?, Any?> {

    override fun apply(t: Any, r: Any): Any {
        return function.invoke(t, r)!!
    }
}
