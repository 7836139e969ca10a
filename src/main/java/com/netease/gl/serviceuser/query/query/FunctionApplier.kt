/*
 * Adapts a Kotlin lambda to an RxJava Function, forwarding each apply call to it.
 */
package com.netease.gl.serviceuser.query.query

import io.reactivex.functions.Function

class FunctionApplier(private val function: Function1<Any?, Any?>) : Function<Any?, Any?> {

    override fun apply(t: Any): Any? = function.invoke(t)
}
