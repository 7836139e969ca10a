package com.netease.gl.compfeed.circle2025.fragment

import e00.Consumer2

/**
 * 把函数适配为 Consumer。
 */
internal class ConsumerFunctionAdapter(private val function: (Any?) -> Unit) : Consumer2<Any?> {
    /**
     * Null values are passed to the function unchanged.
     */
    override fun accept(t: Any?) = function(t)
}
