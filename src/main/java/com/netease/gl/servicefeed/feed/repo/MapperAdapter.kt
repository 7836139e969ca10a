package com.netease.gl.servicefeed.feed.repo

import e00.l_2

/**
 * The wrapped function's return value, null included, is the mapped value.
 */
internal class MapperAdapter(private val function: (Any?) -> Any?) :
    l_2<Any?, Any?> {

    override fun apply(t: Any?): Any? {
        return function.invoke(t)
    }
}
