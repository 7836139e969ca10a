package com.netease.gl.business.home.privateteammessage

import androidx.lifecycle.Observer

/**
 * Adapts a function to a LiveData observer.
 */
class Function1ObserverAdapter(private val function: Function1<in Any?, Unit>) :
    Observer<Any?> {
    override fun onChanged(t: Any?) = function.invoke(t)
}
