/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to that
 * function.
 */
package com.netease.gl.serviceaccount.role.fragment

import androidx.lifecycle.Observer

class FunctionObserver<T> : Observer<T> {
    private val function: Function1<T, Unit>

    constructor(function: Function1<T, Unit>) {
        this.function = function
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
