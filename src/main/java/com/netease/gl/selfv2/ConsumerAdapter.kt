/*
 * Adapts a Kotlin lambda to RxJava's Consumer by forwarding each accepted value to it.
 */
package com.netease.gl.selfv2

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(o: Any?) {
        function(o)
    }
}
