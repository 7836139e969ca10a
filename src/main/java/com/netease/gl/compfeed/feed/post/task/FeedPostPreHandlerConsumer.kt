/*
 * Wraps a Kotlin lambda as an RxJava Consumer that passes each accepted value straight through.
 */
package com.netease.gl.compfeed.feed.post.task

import io.reactivex.functions.Consumer

class FeedPostPreHandlerConsumer internal constructor(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(it: Any?) {
        function(it)
    }
}
