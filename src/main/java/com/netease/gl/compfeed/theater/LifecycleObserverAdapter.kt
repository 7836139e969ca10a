/*
 * Adapts a Kotlin lambda to an androidx lifecycle Observer, passing every changed value straight
 * to it.
 */
package com.netease.gl.compfeed.theater

import androidx.lifecycle.Observer

class LifecycleObserverAdapter<T> internal constructor(private val function: (T) -> Unit) :
    Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
