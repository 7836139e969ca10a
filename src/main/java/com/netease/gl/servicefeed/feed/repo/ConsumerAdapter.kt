/*
 * Wraps a Kotlin lambda as an RxJava Consumer and passes each accepted value to it.
 */
package com.netease.gl.servicefeed.feed.repo

import io.reactivex.functions.Consumer

internal class ConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function.invoke(t)
    }

}
