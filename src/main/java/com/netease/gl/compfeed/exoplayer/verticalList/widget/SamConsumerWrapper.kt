package com.netease.gl.compfeed.exoplayer.verticalList.widget

import io.reactivex.functions.Consumer

// Adapts a Kotlin function to the consumer interface
class SamConsumerWrapper(private val function: (Any?) -> Unit?) : Consumer<Any?>{

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
