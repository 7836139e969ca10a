/*
 * Adapts a Kotlin lambda to a LiveData Observer, passing each changed value straight through.
 */
package com.netease.gl.compfeed.circle2025.component

import androidx.lifecycle.Observer

class FunctionObserver(private val function: (Any?) -> Unit):Observer<Any?> {
    override fun onChanged(it: Any?) {
        function(it)
    }

}
