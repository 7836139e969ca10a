package com.netease.gl.compfeed.feed.list.sub.gamedetail

import io.reactivex.functions.Function

/**
 * Adapts a one-argument lambda to f_2's sibling Function and returns the lambda's result as is.
 */
class FunctionWrapper(private val function: (Any) -> Any): Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function.invoke(t)
    }
}
