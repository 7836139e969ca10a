/*
 * Adapts a Kotlin function to a LiveData Observer. Each value delivered to onChanged goes straight
 * to the wrapped function, unless PatchProxy reports the call as supported.
 */
package com.netease.gl.compfeed.redpacket.circle

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T> {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(data: T) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this, changeQuickRedirect, false, 66007,
                arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }

        // When T is a nullable type, data may be null, and it is forwarded unchanged.
        function(data)
    }
}
