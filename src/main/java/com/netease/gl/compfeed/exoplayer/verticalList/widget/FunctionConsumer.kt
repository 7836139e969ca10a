package com.netease.gl.compfeed.exoplayer.verticalList.widget

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to an RxJava consumer
class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
