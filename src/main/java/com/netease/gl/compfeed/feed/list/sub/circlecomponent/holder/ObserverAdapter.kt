/*
 * Wraps a lambda as a LiveData Observer, passing each changed value, possibly null, straight to
 * it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer

class ObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T> {

    override fun onChanged(value: T?) {
        function(value)
    }
}
