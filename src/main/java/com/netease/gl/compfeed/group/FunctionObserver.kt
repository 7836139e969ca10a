package com.netease.gl.compfeed.group

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin lambda to a LiveData Observer, passing each changed value straight to it.
 */
class FunctionObserver(private val function: (any: Any?) -> Unit) : Observer<Any> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
