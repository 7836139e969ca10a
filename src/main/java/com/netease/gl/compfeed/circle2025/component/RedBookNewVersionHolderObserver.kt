/*
 * Adapts a plain lambda into a lifecycle Observer that passes each value straight through.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.Observer

private class RedBookNewVersionHolderObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
