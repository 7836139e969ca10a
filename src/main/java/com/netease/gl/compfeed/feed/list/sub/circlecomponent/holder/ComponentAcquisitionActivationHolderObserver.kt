/*
 * Adapts a Kotlin function to a LiveData Observer, calling it with each changed value.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer

class ComponentAcquisitionActivationHolderObserver<T>(private val function: (t: T) -> Unit) :
    Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
