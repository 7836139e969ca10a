/*
 * Adapts a plain Kotlin function to a LiveData Observer, passing each changed value straight
 * through.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer

class ObserverFunctionWrapper(
    private val function: (T: Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
