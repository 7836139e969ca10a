/*
 * Adapts a Kotlin lambda to an AndroidX Observer, passing it each changed value.
 */
package com.netease.gl.business.chatroom.utils

import androidx.lifecycle.Observer

class ObserverFunctionWrapper(private val function : (t:Any?)-> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
