package com.netease.gl.compfeed.component.bridge

import io.reactivex.functions.Function

class FunctionAdapter internal constructor(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return function(t)
    }
}
