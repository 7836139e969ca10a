package com.netease.gl.compfeed.feed.list.sub.gamedetail

import e00.f_2

/**
 * Adapts a one-argument lambda to f_2 and passes the value straight through.
 */
class ConsumerWrapper(private val function: (Any?) -> Unit): f_2 {
    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
