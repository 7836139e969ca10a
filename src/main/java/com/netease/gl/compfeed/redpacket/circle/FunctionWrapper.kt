/*
 * Adapts a Kotlin lambda to an RxJava Function, returning the lambda's result.
 */
package com.netease.gl.compfeed.redpacket.circle

import io.reactivex.functions.Function

class FunctionWrapper(private val function: (Any?) -> Any?) : Function<Any, Any?> {
    override fun apply(v: Any): Any? {
        return function.invoke(v)
    }

}
