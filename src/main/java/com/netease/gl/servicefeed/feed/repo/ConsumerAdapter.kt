package com.netease.gl.servicefeed.feed.repo

import e00.f_2

/**
 * Passes each accepted value unchanged to the wrapped function.
 */
internal class ConsumerAdapter(private val function: (Any?) -> Unit) : f_2<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

}
