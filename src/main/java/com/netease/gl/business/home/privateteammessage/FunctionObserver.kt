/*
 * Adapts a Kotlin function into a LiveData Observer and forwards every changed value, including
 * null.
 */
package com.netease.gl.business.home.privateteammessage

import androidx.lifecycle.Observer

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
