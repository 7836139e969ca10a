/*
 * Adapts a Kotlin lambda to a LiveData Observer, forwarding each changed value unchanged.
 */
package com.netease.gl.compfeed.redpacket.circle

import androidx.lifecycle.Observer

class ObserverWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
