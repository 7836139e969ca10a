/*
 * Adapts a Kotlin lambda to an RxJava Consumer, passing each accepted value straight through.
 */
package com.netease.gl.compfeed.circle2025.component

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) :Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
