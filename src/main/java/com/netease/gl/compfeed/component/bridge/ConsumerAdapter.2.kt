package com.netease.gl.compfeed.component.bridge

import io.reactivex.functions.Consumer

class ConsumerAdapter internal constructor(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
