package com.netease.gl.compfeed.feed.list.sub.gamedetail

import e00.c_2

/**
 * Adapts a two-argument lambda to c_2, forwarding both arguments and returning its result as is.
 */
class BiFunctionWrapper(private val function: (Any?, Any?) -> Any?) : c_2 {
    override fun apply(t1: Any?, t2: Any?): Any? {
        return function.invoke(t1, t2)
    }
}
