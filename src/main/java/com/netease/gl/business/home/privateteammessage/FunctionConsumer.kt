package com.netease.gl.business.home.privateteammessage

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: Function1<Any?, Unit>) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }
}
