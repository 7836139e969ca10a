package com.netease.gl.sandbox.ipc

import e00.l_2

class LambdaFunction(private val function: (o: Any?) -> Any?): l_2<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        return function?.invoke(t)
    }

}
