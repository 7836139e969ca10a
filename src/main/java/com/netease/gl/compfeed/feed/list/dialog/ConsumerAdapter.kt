/*
 * Wraps a Kotlin lambda so it can be passed where RxJava expects a Consumer.
 */
package com.netease.gl.compfeed.feed.list.dialog

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(r: T) {
        function(r)
    }
}
