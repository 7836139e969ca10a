/*
 * Adapts a lambda to a LiveData Observer, passing each changed value straight through to it.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import androidx.lifecycle.Observer

class SquareScoreFeedFragmentObserver(
    private val function: (t: Any?) -> Unit
): Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

}
