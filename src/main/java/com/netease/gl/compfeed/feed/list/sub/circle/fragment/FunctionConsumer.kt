/*
 * Wraps a Kotlin lambda as an RxJava Consumer that hands each accepted value, null included, to
 * that lambda.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

internal class FunctionConsumer(
    private val function: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
