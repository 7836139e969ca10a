package com.netease.gl.compfeed.exoplayer.verticalList.widget

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(o: Any?) {
        function.invoke(o)
    }
}
