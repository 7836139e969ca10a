/*
 * Adapts a one-argument lambda to RxJava's Consumer, forwarding each accepted item unchanged.
 */
package com.netease.gl.business.channel.viewmodel

import io.reactivex.functions.Consumer

class ChatroomMemberBaseVMConsumer(private var function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
