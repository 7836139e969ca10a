/*
 * Adapts a Kotlin function to a LiveData Observer by calling it with each changed value.
 */
package com.netease.gl.serviceaccount.component

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(it: T) {
        function(it)
    }
}
