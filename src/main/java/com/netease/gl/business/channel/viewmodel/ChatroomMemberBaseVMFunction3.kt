/*
 * Adapts a three-argument lambda to RxJava's Function3; apply throws NullPointerException when the
 * lambda returns null.
 */
package com.netease.gl.business.channel.viewmodel

import io.reactivex.functions.Function3

class ChatroomMemberBaseVMFunction3(private var function: (Any?, Any?, Any?) -> Any?) : Function3<Any?, Any?, Any?, Any?> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any {
        return function.invoke(t1, t2, t3)!!
    }
}
