/*
 * Adapts a Kotlin lambda to an RxJava Function and returns the lambda's result unchanged.
 */
package com.netease.gl.sandbox.ipc

import io.reactivex.functions.Function

class LambdaFunction(private val function: (o: Any?) -> Any?): Function<Any?, Any?> {

    override fun apply(t: Any): Any? {
        return function?.invoke(t)
    }

}
