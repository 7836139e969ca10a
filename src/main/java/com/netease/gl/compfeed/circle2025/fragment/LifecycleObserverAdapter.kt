/*
 * Adapts a plain function into a LiveData Observer, passing each changed value through unchanged.
 */
package com.netease.gl.compfeed.circle2025.fragment

import androidx.lifecycle.Observer

class LifecycleObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
