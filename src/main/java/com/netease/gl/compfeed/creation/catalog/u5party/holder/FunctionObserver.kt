/*
 * Adapts a plain lambda into a LiveData Observer, forwarding every emitted value.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.holder

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any> {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
