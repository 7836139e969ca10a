package com.netease.gl.servicegamecenter.cps.dialog

import io.reactivex.functions.Function

internal class FunctionWrapper(private val function: Function1<Any, Any?>) : Function<Any, Any?> {
    override fun apply(obj: Any): Any? {
        return function.invoke(obj)
    }
}
