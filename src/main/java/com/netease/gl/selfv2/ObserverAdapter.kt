/*
 * Adapts a Kotlin lambda to a LiveData Observer by forwarding each changed value to it.
 */
package com.netease.gl.selfv2

import androidx.lifecycle.Observer

class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        function(o)
    }
}
