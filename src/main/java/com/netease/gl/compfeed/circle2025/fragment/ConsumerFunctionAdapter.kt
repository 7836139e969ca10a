/*
 * Lets a plain Kotlin function stand in for an RxJava Consumer by passing each received value
 * straight to it.
 */
package com.netease.gl.compfeed.circle2025.fragment

import io.reactivex.functions.Consumer

/**
 * 把函数适配为 Consumer。
 */
internal class ConsumerFunctionAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
