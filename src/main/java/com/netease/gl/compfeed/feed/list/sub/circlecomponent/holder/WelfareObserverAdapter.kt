/*
 * Adapts a plain Kotlin function to a LiveData Observer, passing each changed value, including
 * null, straight through.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1

class WelfareObserverAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T> {

    override fun onChanged(t: T?) {
        function.invoke(t)
    }
}
