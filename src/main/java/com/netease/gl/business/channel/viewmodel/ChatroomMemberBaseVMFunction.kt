/*
 * Adapts a one-argument lambda to RxJava's Function, returning the lambda's result without a null
 * check.
 */
package com.netease.gl.business.channel.viewmodel

import io.reactivex.functions.Function

class ChatroomMemberBaseVMFunction(private var function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
