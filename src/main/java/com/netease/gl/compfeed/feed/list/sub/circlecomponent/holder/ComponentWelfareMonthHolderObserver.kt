/*
 * Wraps a lambda as a LiveData Observer; each change notification, null included, is forwarded to
 * it unchanged.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import androidx.lifecycle.Observer

internal class ComponentWelfareMonthHolderObserver(
        private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }
}
