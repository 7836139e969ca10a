/*
 * Adapts a Kotlin lambda to RxJava's Function interface by passing each apply argument straight to
 * the lambda.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import io.reactivex.functions.Function

class FunctionSamWrapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
