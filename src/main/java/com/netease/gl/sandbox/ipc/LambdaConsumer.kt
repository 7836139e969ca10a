/*
 * Adapts a Kotlin lambda to an RxJava Consumer and discards its result.
 */
package com.netease.gl.sandbox.ipc

import io.reactivex.functions.Consumer

class LambdaConsumer(private val function: (o: Any?) -> Any?): Consumer<Any?> {

    override fun accept(t: Any?) {
        function?.invoke(t)
    }

}
