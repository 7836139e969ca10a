/*
 * Wraps a Kotlin lambda as a LiveData Observer, calling it with every changed value.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (r: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(r: Any?) {
        function.invoke(r)
    }
}
