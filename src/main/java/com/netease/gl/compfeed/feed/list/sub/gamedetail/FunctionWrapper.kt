package com.netease.gl.compfeed.feed.list.sub.gamedetail

import e00.l_2

/**
 * Adapts a one-argument lambda to f_2's sibling l_2 and returns the lambda's result as is.
 */
class FunctionWrapper(private val function: (Any?) -> Any?): l_2 {
    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
