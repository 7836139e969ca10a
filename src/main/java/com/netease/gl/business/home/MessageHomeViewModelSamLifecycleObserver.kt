/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value, possibly null,
 * straight to it.
 */
package com.netease.gl.business.home

import androidx.lifecycle.Observer

class MessageHomeViewModelSamLifecycleObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(t: T?) {
        function(t)
    }

}
