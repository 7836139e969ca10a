/*
 * Wraps a Kotlin function as an RxJava Consumer that passes each value straight to it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
