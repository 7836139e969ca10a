/*
 * Adapts a lambda to a LiveData Observer, forwarding each emitted nullable value.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.Observer

class SamObserver<T: Any> (private val function: (t: T?) -> Unit): Observer<T?> {
    override fun onChanged(t: T?) {
        function.invoke(t)
    }
}
