package com.netease.gl.compfeed.exoplayer.verticalList.widget

import ee.f_2

// Adapts a Kotlin function to the consumer interface
class SamConsumerWrapper(private val function: (Any?) -> Unit?) : f_2<Any?>{

    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
