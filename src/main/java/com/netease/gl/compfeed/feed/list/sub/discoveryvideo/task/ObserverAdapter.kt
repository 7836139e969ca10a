/*
 * Wraps a Kotlin function as an androidx lifecycle Observer that passes each value to it.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.task

import androidx.lifecycle.Observer

fun <T> ObserverAdapter(function: Function1<T, Unit>) = Observer<T> {
    function(it)
}
