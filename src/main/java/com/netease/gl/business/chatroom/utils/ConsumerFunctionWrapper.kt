/*
 * Adapts a one-argument Kotlin lambda to an RxJava Consumer, forwarding each accepted value.
 */
package com.netease.gl.business.chatroom.utils

import io.reactivex.functions.Consumer

class ConsumerFunctionWrapper(private val function : (t:Any?)-> Unit):Consumer<Any?> {

    override fun accept(p0: Any?) {
        function(p0)
    }
}
