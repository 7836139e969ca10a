/*
 * Lets any one-argument function act as a LiveData Observer: onChanged passes each emitted value
 * straight to the wrapped function, unless a PatchProxy patch handles the call.
 */
package com.netease.gl.business.channel.activity

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ChannelMemberListObserver(
    private val function: Function1<*, *>
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 1645, arrayOf<Class<*>>(Any::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        // The cast is unchecked, so a value of the wrong type only fails inside the function
        // itself.
        @Suppress("UNCHECKED_CAST")
        (function as Function1<Any?, *>).invoke(data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
