/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each item straight through to it.
 */
package com.netease.gl.compfeed.circle.view

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function.invoke(t)
}
