/*
 * Wraps a Kotlin one-argument function as an RxJava Function, returning whatever it returns,
 * including null.
 */
package com.netease.gl.compfeed.feed.post.util

import io.reactivex.functions.Function

class PostEntranceUtilsSamFunction(private val function: Function1<Any, Any?>) : Function<Any, Any?> {

    override fun apply(t: Any): Any? {
        return function.invoke(t)
    }
}
