/*
 * Adapts a Kotlin function to an AndroidX LiveData Observer, forwarding each emitted value
 * unchanged unless a Robust patch claims the call first.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveDataObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 120795, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // Null values are forwarded as well, since the wrapped function accepts Any?.
        function.invoke(o)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
