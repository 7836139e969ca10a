/*
 * Wraps a one-argument Kotlin lambda as an RxJava Function.
 */
package com.netease.gl.compfeed.component.bridge

import io.reactivex.functions.Function

class FunctionAdapter(
    private val function: (Any?) -> Any?
): Function<Any?, Any?> {
    /**
     * The input is declared non-null here even though the lambda accepts null, and the result may
     * be null.
     */
    override fun apply(o: Any): Any? = function.invoke(o)
}
