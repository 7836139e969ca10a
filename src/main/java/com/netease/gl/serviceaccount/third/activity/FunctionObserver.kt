/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding each changed value to it.
 */
package com.netease.gl.serviceaccount.third.activity

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(t: T?) {
        // The nullable value is cast to T without a check before it is handed on.
        function.invoke(t as T)
    }
}
