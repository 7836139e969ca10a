/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each changed value straight to it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import androidx.lifecycle.Observer

class LiveDataObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
