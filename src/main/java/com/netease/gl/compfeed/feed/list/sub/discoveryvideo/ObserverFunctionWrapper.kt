/*
 * Adapts a Kotlin lambda to a LiveData Observer by forwarding each emitted value.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.lifecycle.Observer

class ObserverFunctionWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
