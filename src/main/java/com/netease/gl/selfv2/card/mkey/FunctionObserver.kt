/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, passing each value, null
 * included, straight to it.
 */
package com.netease.gl.selfv2.card.mkey

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(o),this,
                changeQuickRedirect,false,84614,
                arrayOf<Class<*>?>(Any::class.java),Void.TYPE
            ).isSupported) {
            return
        }
        // Runs on whatever thread LiveData delivers on, the main thread for LiveData dispatch.
        function(o)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
