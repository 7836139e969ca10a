/*
 * Wraps a Kotlin one-argument Unit function as an RxJava Consumer, invoking it on each accepted
 * value.
 */
package com.netease.gl.compfeed.feed.post.util

import io.reactivex.functions.Consumer

class PostEntranceUtilsSamConsumer(private val function: Function1<Any, Unit>) : Consumer<Any> {

    override fun accept(t: Any) {
        function.invoke(t)
    }
}
