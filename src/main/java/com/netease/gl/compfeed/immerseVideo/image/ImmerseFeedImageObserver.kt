/*
 * Adapts a lambda into a LiveData Observer that forwards every changed value to it.
 */
package com.netease.gl.compfeed.immerseVideo.image

import androidx.lifecycle.Observer

class ImmerseFeedImageObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
