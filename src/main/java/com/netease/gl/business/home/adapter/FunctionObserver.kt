package com.netease.gl.business.home.adapter

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin function to a LiveData Observer by passing each changed value straight to it.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
