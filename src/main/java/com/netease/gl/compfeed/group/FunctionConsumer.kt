/*
 * Adapts a Kotlin lambda to an RxJava Consumer, forwarding each accepted value unchanged,
 * including null.
 */
package com.netease.gl.compfeed.group

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (any: Any?) -> Unit) : Consumer<Any> {

    override fun accept(socketData: Any?) {
        function(socketData)
    }
}
