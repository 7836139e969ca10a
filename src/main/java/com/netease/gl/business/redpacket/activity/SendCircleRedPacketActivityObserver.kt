/*
 * Adapts a Kotlin function to a LiveData Observer, passing each emitted value straight to it.
 */
package com.netease.gl.business.redpacket.activity

import androidx.lifecycle.Observer

class SendCircleRedPacketActivityObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
