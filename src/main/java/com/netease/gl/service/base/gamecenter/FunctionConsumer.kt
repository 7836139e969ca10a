package com.netease.gl.service.base.gamecenter

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an RxJava Consumer.
class FunctionConsumer internal constructor(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function(o)
    }
}
