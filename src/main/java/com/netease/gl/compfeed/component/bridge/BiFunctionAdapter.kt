/*
 * Wraps a non-null two-argument Kotlin lambda as an RxJava BiFunction and returns the lambda's
 * result.
 */
package com.netease.gl.compfeed.component.bridge

import io.reactivex.functions.BiFunction

class BiFunctionAdapter(
    private val function: (Any, Any) -> Any
): BiFunction<Any, Any, Any> {
    override fun apply(o1: Any, o2: Any): Any =
        function.invoke(o1, o2)
}
