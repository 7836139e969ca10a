package com.netease.gl.compfeed.feed.list.sub.gamedetail

import io.reactivex.functions.Consumer

/**
 * Adapts a one-argument lambda to Consumer and passes the value straight through.
 */
class ConsumerWrapper(private val function: (Any?) -> Unit): Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
