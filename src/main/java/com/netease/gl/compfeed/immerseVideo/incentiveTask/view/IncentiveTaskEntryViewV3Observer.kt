/*
 * Wraps a function as an Observer so that each value it receives is passed on to that function
 * unchanged, null included.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask.view

import androidx.lifecycle.Observer

class IncentiveTaskEntryViewV3Observer(private val function: (Any?)->Unit): Observer<Any?> {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
