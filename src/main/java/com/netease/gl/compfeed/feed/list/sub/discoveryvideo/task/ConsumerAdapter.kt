/*
 * Wraps a Kotlin function as an RxJava Consumer that passes each value to it.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import io.reactivex.functions.Consumer

fun <T> ConsumerAdapter(function: Function1<T, Unit>) = Consumer<T> {
    function(it)
}
