/*
 * Wraps a Kotlin function as an androidx Observer, passing each changed value, null included,
 * straight to it.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer

class ComponentU5ChallengeHolderObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
