/*
 * Wraps a one-argument Kotlin lambda as an RxJava Consumer that accepts null values.
 */
package com.netease.gl.compfeed.component.bridge

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val function: (Any?) -> Unit): Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
