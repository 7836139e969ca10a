/*
 * Wraps a Kotlin lambda as an RxJava Function; apply returns the lambda's result.
 */
package com.netease.gl.serviceaccount.auth

import io.reactivex.functions.Function

class SamFunction(private val function: (t: Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
