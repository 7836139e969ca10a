/*
 * Adapts a Kotlin function to a LiveData Observer, passing each change straight through.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.Observer

class ComponentPlayEssentialTopHolderObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(data: Any?)
            = function(data)
}
