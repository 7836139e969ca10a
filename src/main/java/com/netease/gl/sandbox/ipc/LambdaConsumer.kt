package com.netease.gl.sandbox.ipc

import e00.f_2

class LambdaConsumer(private val function: (o: Any?) -> Any?): f_2<Any?> {

    override fun accept(t: Any?) {
        function?.invoke(t)
    }

}
