/*
 * Adapts a Kotlin lambda into an androidx lifecycle Observer, forwarding every changed value
 * straight to it.
 */
package com.netease.gl.common.ui.widget

import androidx.lifecycle.Observer

class ChatroomCreatorCardViewLifecycleObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
